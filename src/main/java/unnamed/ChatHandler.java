package unnamed;

/**
 * The rooms item of the main menu.
 */
public final class ChatHandler implements Action {
   private final MainMenu menu;

   public ChatHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
   }
}
