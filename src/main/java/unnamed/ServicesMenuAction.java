package unnamed;

/**
 * Replaces the open popup with one item per configured service, then the return item.
 */
public final class ServicesMenuAction implements Action {
   private final MainMenu menu;

   public ServicesMenuAction(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      // With no services configured, the open menu is left as it is.
      if (Settings.services == null) {
         return;
      }

      this.menu.clearMenu();
      for (int i = 0; i < Settings.services.length; ++i) {
         this.menu.addItem(new MenuItem(Settings.services[i].getName(), new ServiceLinkAction(this, i)));
      }

      // The return item always comes after every service.
      this.menu.addItem(BuddyListScreen.returnItem);
      this.menu.openMenu(2, -1);
   }
}
