package unnamed;

/**
 * Confirms blocking the buddy selected in the list: the contact is marked blocked, the server
 * drops them from the user's groups and relays nothing more from them, and the dialog closes.
 */
public final class BlockAction implements Action {
   public final void run() {
      // The selected row must be a ChatContact; the cast is made without a check.
      ChatContact contact = (ChatContact)MainCanvas.olaListScreen.getListModel().getSelected();
      contact.setBlockState(1);
      Network.getInstance().deleteUser(contact.getId());
      MainCanvas.closeCurrentScreen();
   }
}
