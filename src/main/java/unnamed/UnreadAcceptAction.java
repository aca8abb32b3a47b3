package unnamed;

/**
 * Accepts the unread-message prompt: closes the dialog. The dialog only shows while the chat it is about is in the chat window,
 * which cleared the chat's pending flags when it showed it.
 */
public final class UnreadAcceptAction implements Action {
   public UnreadAcceptAction(String chatId, int messageType) {
   }

   public final void run() {
      // Closing is all that is needed; accepting ends the same way as declining.
      MainCanvas.closeCurrentScreen();
   }
}
