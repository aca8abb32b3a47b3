/*
 * Rebuilds the account list's options menu with welcome, help, shared, info and exit items, in
 * that order, then opens it. Clearing first keeps earlier items out.
 */
package unnamed;

final class ReloadAction implements Action {
   private AccountListScreen screen;

   ReloadAction(AccountListScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.clearOptionsMenu();
      this.screen.addOptionsItem(AccountListScreen.getWelcomeItem(this.screen));
      this.screen.addOptionsItem(AccountListScreen.helpItem);
      this.screen.addOptionsItem(BuddyListScreen.sharedItem);
      this.screen.addOptionsItem(AccountListScreen.infoItem);
      this.screen.addOptionsItem(AccountListScreen.getExitItem(this.screen));
      this.screen.openMenu(13, -1);
   }
}
