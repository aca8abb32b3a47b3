package unnamed;

/**
 * The sound item of the main menu.
 */
public final class FriendsHandler implements Action {
   private final MainMenu menu;

   public FriendsHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
   }
}
