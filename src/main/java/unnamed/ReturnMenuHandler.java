package unnamed;

/**
 * Puts the main items back into the open popup, for example after the services submenu.
 */
public final class ReturnMenuHandler implements Action {
   private final MainMenu menu;

   public ReturnMenuHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      this.menu.rebuildMenu();
      // The rebuild runs first so that the popup reopens with the main items.
      this.menu.openMenu(2, -1);
   }
}
