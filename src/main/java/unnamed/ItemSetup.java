package unnamed;

/**
 * The "setup" submenu of the buddy list: the second network, rooms, adding a friend, the user's
 * own page, the three
 * display modes of the list, settings, signing out, and back to the main items.
 */
public final class ItemSetup implements Action {
   private final MainMenu menu;

   public ItemSetup(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      Strings texts = Strings.getInstance();
      this.menu.clearMenu();
      this.menu.addItem(MainMenu.getChatItem(this.menu));
      this.menu.addItem(MainMenu.getRoomItem(this.menu));
      this.menu.addItem(MainMenu.getFriendsItem(this.menu));
      this.menu.addItem(new MenuItem(texts.myPageLabel, new Action() {
         public void run() {
            MainCanvas.dispatchLink(new LinkAction("viewme", null, MainCanvas.loginName), MainCanvas.getInstance());
         }
      }));
      this.menu.addItem(this.modeItem(texts.showAllLabel, 0));
      this.menu.addItem(this.modeItem(texts.onlineOnlyLabel, 1));
      this.menu.addItem(this.modeItem(texts.namesOnlyLabel, 2));
      this.menu.addItem(MainMenu.settingsItem);
      this.menu.addItem(MainMenu.logoutItem);
      this.menu.addItem(BaseListScreen2.returnItem);
      this.menu.openMenu(2, -1);
   }

   private MenuItem modeItem(String label, final int mode) {
      return new MenuItem(label, new Action() {
         public void run() {
            ((BuddyListModel)menu.getListModel()).setMode(mode);
            menu.rebuildMenu();
         }
      });
   }

   /**
    * Repaints the list after a component changed.
    */
   public final void update() {
      this.menu.invalidate();
   }
}
