/*
 * Opens the options screen with a static MainCanvas call rather than through its stored screen.
 */
package unnamed;

/**
 * The options screen.
 */
public final class MeSettingsAction implements Action {
   private final MeScreen screen;

   public MeSettingsAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.showOptionsScreen();
   }
}
