package unnamed;

/**
 * Asks for the profile of a contact's group, page or user entry.
 */
public final class ProfileAction implements Action {
   private final BuddyListForm form;
   private final CacheEntry entry;

   public ProfileAction(BuddyListForm form, CacheEntry entry) {
      this.form = form;
      this.entry = entry;
   }

   public final void run() {
      // The waiting message goes up before the request so it shows while the answer is awaited.
      MainCanvas.showDefaultMessage();
      Network.getInstance().requestUserInfo(this.entry.getId(), (short)0);
   }
}
