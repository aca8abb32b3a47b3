package unnamed;

/**
 * Runs after an item of a dialog's settings list was chosen: redraws the list.
 */
public final class MenuSelectListener implements Action {
   private final InitSettingsAction action;

   public MenuSelectListener(InitSettingsAction action) {
      this.action = action;
   }

   public final void run() {
      // Runs after the chosen item's action, so the list shows its result.
      this.action.owner.refreshMenu();
   }
}
