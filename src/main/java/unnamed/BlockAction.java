package unnamed;

/**
 * Confirms blocking the buddy selected in the list: the server drops them from the user's
 * groups, and the dialog closes.
 */
public final class BlockAction implements Action {
   public final void run() {
      Network.getInstance().deleteUser(MainCanvas.olaListScreen.getListModel().getSelected().getId());
      MainCanvas.closeCurrentScreen();
   }
}
