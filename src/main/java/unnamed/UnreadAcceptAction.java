package unnamed;

/**
 * Accepts an unread alert of chatId: closes the dialog and shows that chat.
 */
public final class UnreadAcceptAction implements Action {
   private final String chatId;
   private final int messageType;

   public UnreadAcceptAction(String chatId, int messageType) {
      this.chatId = chatId;
      this.messageType = messageType;
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
      ChatState state = MainCanvas.curtChatsScreen.findChat(this.chatId, (short)0);
      if (state != null) {
         state.unreadPending = false;
         MainCanvas.openChatWindow();
         MainCanvas.chatWindowScreen.show(state);
      }
   }
}
