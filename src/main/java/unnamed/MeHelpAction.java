/*
 * Shows the help screen with a static MainCanvas call; the stored screen is not consulted.
 */
package unnamed;

/**
 * The help screen.
 */
public final class MeHelpAction implements Action {
   private final MeScreen screen;

   public MeHelpAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.showHelpScreen();
   }
}
