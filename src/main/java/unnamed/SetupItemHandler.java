package unnamed;

/**
 * The "setup" submenu of the buddy list: the second network, adding a friend, the list's
 * display mode (all, online only, group names only: each choice moves to the next), the status
 * message, the welcome note, settings, buying VIP when the server offers it, and signing out.
 */
public final class SetupItemHandler implements Action {
   private final MainMenu menu;

   public SetupItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      Strings texts = Strings.getInstance();
      // The menu must hold a BuddyListModel here, or the cast throws.
      final BuddyListModel model = (BuddyListModel)this.menu.getListModel();
      String[] modes = new String[]{texts.showAllLabel, texts.onlineOnlyLabel, texts.namesOnlyLabel};
      this.menu.clearMenu();
      this.menu.addItem(MainMenu.getChatItem(this.menu));
      this.menu.addItem(MainMenu.getFriendsItem(this.menu));
      this.menu.addItem(new MenuItem(new StringBuffer(texts.viewLabel).append(": ").append(modes[model.getMode()]).toString(), new Action() {
         public void run() {
            // Cycles 0, 1, 2, 0; each value indexes the three labels in modes.
            model.setMode((model.getMode() + 1) % 3);
            // Rebuilt so the view item shows the label of the new mode.
            menu.rebuildMenu();
         }
      }));
      this.menu.addItem(new MenuItem(texts.statusLabel, new Action() {
         public void run() {
            MainCanvas.showStatusPopup((short)2);
         }
      }));
      this.menu.addItem(new MenuItem(texts.welcomeLabel, new ShowWelcomeAction(this.menu)));
      this.menu.addItem(MainMenu.settingsItem);
      // The VIP item appears only when the server sent options that include codes.
      if (MainCanvas.vipOptions != null && MainCanvas.vipOptions.codes != null) {
         this.menu.addItem(new MenuItem(texts.buyVipLabel, new Action() {
            public void run() {
               buyVip();
            }
         }));
      }

      this.menu.addItem(MainMenu.logoutItem);
      this.menu.openMenu(2, -1);
   }

   /**
    * Offers the VIP codes; the one chosen is bought by text message (BuyVipAction).
    */
   private void buyVip() {
      Object[] codes = MainCanvas.vipOptions.codes;
      String[] labels = new String[codes.length];
      Action[] choices = new Action[codes.length];
      for (int i = 0; i < codes.length; ++i) {
         // Copied to a final local so each choice keeps its own index.
         final int index = i;
         labels[i] = String.valueOf(codes[i]);
         choices[i] = new Action() {
            public void run() {
               MainCanvas.vipOptions.selected = index;
               MainCanvas.pendingUrl = MainCanvas.loginName;
               new BuyVipAction().run();
            }
         };
      }

      MainCanvas.showDialogWithOptions(Strings.getInstance().buyVipLabel, labels, choices, 1);
   }

   /**
    * Repaints the list after a component changed.
    */
   public final void update() {
      this.menu.invalidate();
   }
}
