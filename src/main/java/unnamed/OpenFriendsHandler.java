package unnamed;

/**
 * Closes the chat selected in the chat list.
 */
public final class OpenFriendsHandler implements Action {
   private final ChatScreen screen;

   public OpenFriendsHandler(ChatScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Chatable current = ((MenuModel)this.screen.chatMenu.getModel()).getCurrent();
      if (current instanceof ChatContact) {
         this.screen.closeChat((ChatContact)current);
      }
   }
}
