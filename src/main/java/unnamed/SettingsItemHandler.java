package unnamed;

/**
 * Opens the options screen from the main menu.
 */
public final class SettingsItemHandler implements Action {
   private final MainMenu menu;

   public SettingsItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   /**
    * Opens the options screen and leaves the menu as it is.
    */
   public final void run() {
      MainCanvas.showOptionsScreen();
   }
}
