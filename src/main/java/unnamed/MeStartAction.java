package unnamed;

/**
 * Starts a chat with the page's owner.
 */
public final class MeStartAction implements Action {
   private final MeScreen screen;

   public MeStartAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.dispatchLink(new LinkAction("chatto", null, this.screen.title), MainCanvas.getInstance());
   }
}
