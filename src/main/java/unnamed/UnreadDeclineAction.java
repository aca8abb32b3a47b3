package unnamed;

/**
 * Declines an unread alert of chatId: closes the dialog and clears the pending flag.
 */
public final class UnreadDeclineAction implements Action {
   private final String chatId;
   private final int messageType;

   public UnreadDeclineAction(String chatId, int messageType) {
      this.chatId = chatId;
      this.messageType = messageType;
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
      ChatState state = MainCanvas.curtChatsScreen.findChat(this.chatId, (short)0);
      if (state != null) {
         state.unreadPending = false;
      }
   }
}
