/*
 * Applies the item at the stored index for the named chat over the network, clears that chat's
 * unread count, then closes the current screen.
 */
package unnamed;

final class ApplyAction implements Action {
   private final String name;
   private final int index;

   ApplyAction(String name, int index) {
      this.name = name;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().applyItem(this.name, (short)this.index);
      ChatState state = MainCanvas.curtChatsScreen.findChat(this.name, (short)0);
      state.unreadCount = 0;
      MainCanvas.closeCurrentScreen();
   }
}
