/*
 * Dispatches a "viewme" link for MainCanvas.loginName to the main canvas, which opens the
 * signed-in user's personal page.
 */
package unnamed;

/**
 * Back to the user's own page.
 */
public final class MeBackAction implements Action {
   private final MeScreen screen;

   public MeBackAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.dispatchLink(new LinkAction("viewme", null, MainCanvas.loginName), MainCanvas.getInstance());
   }
}
