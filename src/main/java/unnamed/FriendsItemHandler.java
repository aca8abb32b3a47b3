package unnamed;

/**
 * The friends item of the main menu.
 */
public final class FriendsItemHandler implements Action {
   private final MainMenu menu;

   public FriendsItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
   }
}
