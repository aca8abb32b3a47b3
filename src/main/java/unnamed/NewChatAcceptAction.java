package unnamed;

/**
 * Accepts a new chat of chatId: closes the dialog and shows that chat.
 */
public final class NewChatAcceptAction implements Action {
   private final String chatId;
   private final int messageType;

   public NewChatAcceptAction(String chatId, int messageType) {
      this.chatId = chatId;
      this.messageType = messageType;
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
      ChatState state = MainCanvas.curtChatsScreen.findChat(this.chatId, (short)0);
      if (state != null) {
         state.newChatPending = false;
         MainCanvas.openChatWindow();
         MainCanvas.chatWindowScreen.show(state);
      }
   }
}
