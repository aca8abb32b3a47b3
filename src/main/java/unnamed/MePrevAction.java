/*
 * Requests the owner's page one before the current one, after showing the default message and
 * marking the page dirty; on page 0 it does nothing.
 */
package unnamed;

/**
 * The previous page of posts.
 */
public final class MePrevAction implements Action {
   private final MeScreen screen;

   public MePrevAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      if (this.screen.page > 0) {
         MainCanvas.showDefaultMessage();
         MainCanvas.setMeScreenDirty();
         Network.getInstance().requestMeScreen(this.screen.owner, this.screen.page - 1, false);
      }
   }
}
