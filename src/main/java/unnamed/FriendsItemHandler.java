package unnamed;

/**
 * The "add friend" item: the friend's user name is typed, then sent to the server.
 */
public final class FriendsItemHandler implements Action {
   private final MainMenu menu;

   public FriendsItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      final TextInput input = new TextInput(Strings.getInstance().addFriendLabel, "", 0);
      input.action = new Action() {
         public void run() {
            // Blank or all-space input sends nothing; the trimmed name is passed as both arguments
            // of addFriend.
            if (input.getText().trim().length() > 0) {
               Network.getInstance().addFriend(input.getText().trim(), input.getText().trim());
            }
         }
      };
      input.edit();
   }
}
