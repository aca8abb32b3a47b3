/*
 * When the chat menu model's current entry is a contact, hands it to the screen's closeChat; any
 * other entry, or null, does nothing.
 */
package unnamed;

/**
 * Closes the chat selected in the chat list.
 */
public final class CloseSelectedChatHandler implements Action {
   private final ChatScreen screen;

   public CloseSelectedChatHandler(ChatScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Chatable current = this.screen.chatMenu.getModel().getCurrent();
      if (current instanceof ChatContact) {
         this.screen.closeChat((ChatContact)current);
      }
   }
}
