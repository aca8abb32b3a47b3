package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeSettingsAction implements Action {
   private final MeScreen screen;

   public MeSettingsAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
