/*
 * Dispatches a "viewme" link targeting MainCanvas.loginName to the main canvas, which opens the
 * signed-in user's own page.
 */
package unnamed;

/**
 * The user's own page.
 */
public final class MeOwnPageAction implements Action {
   private final MeScreen screen;

   public MeOwnPageAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.dispatchLink(new LinkAction("viewme", null, MainCanvas.loginName), MainCanvas.getInstance());
   }
}
