/*
 * Shows the default message, marks the personal page dirty, then asks the server for the same
 * owner's page one past the current one.
 */
package unnamed;

/**
 * The next page of posts.
 */
public final class MeNextAction implements Action {
   private final MeScreen screen;

   public MeNextAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.showDefaultMessage();
      MainCanvas.setMeScreenDirty();
      Network.getInstance().requestMeScreen(this.screen.owner, this.screen.page + 1, false);
   }
}
