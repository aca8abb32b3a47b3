package unnamed;

/**
 * Back from the settings list of a dialog.
 */
public final class MenuBackListener implements Action {
   private final InitSettingsAction action;

   public MenuBackListener(InitSettingsAction action) {
      this.action = action;
   }

   public final void run() {
      // Goes back through the dialog that owns the settings action.
      this.action.owner.back();
   }
}
