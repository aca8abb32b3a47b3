package unnamed;

final class ReloadAction implements Action {
   private ContactListScreen screen;

   ReloadAction(ContactListScreen screen) {
      this.screen = screen;
   }

   /**
    * The options menu is cleared first so that repeated opening does not add items twice.
    */
   public final void run() {
      this.screen.clearOptionsMenu();
      this.screen.addOptionsItem(ContactListScreen.getLeadingItem(this.screen));
      this.screen.addOptionsItem(ContactListScreen.commonItem);
      this.screen.addOptionsItem(BuddyListScreen.sharedItem);
      this.screen.addOptionsItem(ContactListScreen.generalItem);
      this.screen.addOptionsItem(ContactListScreen.getTrailingItem(this.screen));
      this.screen.openMenu(13, -1);
   }
}
