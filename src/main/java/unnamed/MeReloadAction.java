/*
 * Shows the default message, marks the personal page dirty and asks the server for the same owner
 * and page again, with the own flag false.
 */
package unnamed;

/**
 * Loads the page shown again.
 */
public final class MeReloadAction implements Action {
   private final MeScreen screen;

   public MeReloadAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.showDefaultMessage();
      MainCanvas.setMeScreenDirty();
      Network.getInstance().requestMeScreen(this.screen.owner, this.screen.page, false);
   }
}
