/*
 * Opens the page named by the stored history entry by dispatching a "viewme" link whose target is
 * that entry string exactly as it was stored.
 */
package unnamed;

/**
 * The page of a hashtag from the history.
 */
public final class MeHashtagAction implements Action {
   private final MeScreen screen;
   private final String entry;

   public MeHashtagAction(MeScreen screen, String entry) {
      this.screen = screen;
      this.entry = entry;
   }

   public final void run() {
      MainCanvas.dispatchLink(new LinkAction("viewme", null, this.entry), MainCanvas.getInstance());
   }
}
