package unnamed;

/**
 * Starts a chat with the page's owner.
 */
public final class MeChatAction implements Action {
   private final MeScreen screen;

   public MeChatAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // The chat partner is read from the screen's owner when run.
      MainCanvas.dispatchLink(new LinkAction("chatto", null, this.screen.owner), MainCanvas.getInstance());
   }
}
