/*
 * Shows the sign-in start screen as a list whose row 0 is "new account" and whose next rows are
 * the saved accounts. handleKey moves a wrap-around selection over these rows. Selecting row 0
 * opens a fresh SignInScreen, and selecting a saved account in mode 0 starts LoginAction with it.
 * The constructor creates every menu item but puts only the options item into the popup.
 * clearOptionsMenu, addOptionsItem and the static getters let other classes in the package fill
 * that popup later.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The screen before a sign-in. Mode 0 is the program's first screen: the saved accounts under a
 * "new account" row, the options menu that ReloadAction fills, help and exit. Mode 1 is the second
 * list's tab before its account is signed in.
 */
public class AccountListScreen extends BaseCanvas {
   /**
    * Both fields are static, so each new AccountListScreen replaces the items that every instance
    * shares.
    */
   public static MenuItem helpItem;
   public static MenuItem infoItem;
   private byte mode;
   private MenuItem welcomeItem;
   private MenuItem exitItem;
   private MenuItem optionsItem;
   private CacheEntry[] accounts;
   /**
    * Row 0 is the new-account row, and row i > 0 shows accounts[i - 1].
    */
   private int selectedIndex = 0;

   public AccountListScreen(byte mode) {
      this.mode = mode;
      helpItem = new MenuItem(Strings.getInstance().helpLabel, new HelpAction(this));
      infoItem = new MenuItem(Strings.getInstance().infoLabel, new Action() {
         public void run() {
            MainCanvas.showInfoScreen();
         }
      });
      // ExitAction receives the mode too, so the one button acts as exit on the first screen and
      // as close on the second list's tab.
      this.exitItem = new MenuItem(mode == 0 ? Strings.getInstance().exitText : Strings.getInstance().close, new ExitAction(this, mode));
      if (mode == 0) {
         this.welcomeItem = new MenuItem(Strings.getInstance().welcomeLabel, new Action() {
            public void run() {
               MainCanvas.showWelcome();
            }
         });
      }

      this.optionsItem = new MenuItem(Strings.getInstance().optionsLabel, new ReloadAction(this));
      this.optionsItem.closesMenu = false;
      this.addItem(this.optionsItem);
      // There is at most one saved account. Only mode 0 with a name stored in
      // SettingsStore.values[0] gets a one-element array; otherwise the list holds just the
      // new-account row.
      this.accounts = mode != 0 || SettingsStore.values[0] == null ? new CacheEntry[0] : new CacheEntry[]{savedAccount()};
   }

   /**
    * The account saved by the last sign-in, to sign in again with LoginAction.
    */
   private static CacheEntry savedAccount() {
      // The entry takes its name from values[0], its value from values[1] and kind 1, which is the
      // entry LoginAction is later given.
      CacheEntry entry = new CacheEntry();
      entry.setName(SettingsStore.values[0]);
      entry.setValue(SettingsStore.values[1]);
      entry.setKind((short)1);
      return entry;
   }

   static MenuItem getWelcomeItem(AccountListScreen screen) {
      return screen.welcomeItem;
   }

   static MenuItem getExitItem(AccountListScreen screen) {
      return screen.exitItem;
   }

   public void clearOptionsMenu() {
      this.clearMenu();
   }

   public void addOptionsItem(MenuItem item) {
      if (item != null) {
         this.addItem(item);
      }
   }

   /**
    * The left soft key builds the options menu afresh through ReloadAction.
    */
   public void handleKey(int keyCode) {
      // The +1 counts the new-account row. With one saved account, rows is 2, and pressing -1 on
      // row 0 gives (0 + 2 - 1) % 2 = 1, wrapping to the last row.
      int rows = this.accounts.length + 1;
      if (keyCode == -6) {
         this.optionsItem.action.run();
      } else if (keyCode == -1) {
         this.selectedIndex = (this.selectedIndex + rows - 1) % rows;
      } else if (keyCode == -2) {
         this.selectedIndex = (this.selectedIndex + 1) % rows;
      } else if (keyCode == -5 && this.selectedIndex == 0) {
         // The new screen is stored in MainCanvas.signInScreen inside the call, so the next lines
         // can reach its domainField.
         MainCanvas.switchScreen(MainCanvas.signInScreen = new SignInScreen(null), false);
         if (this.mode == 1) {
            MainCanvas.signInScreen.domainField.setText(Strings.getInstance().yahooListTitle);
         }

      } else if (keyCode == -5 && this.mode == 0) {
         // This is reached only with selectedIndex > 0, because row 0 is handled above.
         // Subtracting 1 turns the row into the account index.
         new LoginAction(MainCanvas.contactStore, this.accounts[this.selectedIndex - 1]).run();
      } else {
         super.handleKey(keyCode);
      }

      // Every key asks for a full repaint, even when the key changed nothing.
      this.invalidate();
   }

   protected void paint(Graphics g) {
      int w = MainCanvas.screenWidth;
      int row = FontHolder.normalFont.getHeight() + 6;
      g.setColor(MainCanvas.gradientPalette[75]);
      g.fillRect(0, 0, w, MainCanvas.screenHeight);
      MainCanvas.drawGradientRows(g, 0, 0, w, row, 50, 30);
      FontHolder.titleFont.setColor(16777215);
      FontHolder.titleFont.drawString(g, this.mode == 0 ? Strings.getInstance().olaListTitle : Strings.getInstance().yahooListTitle, w / 2, 3, 1);
      FontHolder.titleFont.reset();
      for (int i = 0; i <= this.accounts.length; ++i) {
         // With a font height of 14, row is 20, so row i = 1 is drawn at y = 20 + 4 + 20 = 44,
         // below the title bar.
         int rowY = row + 4 + i * row;
         if (i == this.selectedIndex) {
            MainCanvas.drawGlowBox(g, 40, 2, rowY, w - 4, row, 1);
         }

         FontHolder.normalFont.setColor(0);
         FontHolder.normalFont.drawString(g, i == 0 ? Strings.getInstance().newAccountLabel : this.accounts[i - 1].getName(), 8, rowY + 3, 0);
      }

      FontHolder.normalFont.reset();
   }
}
