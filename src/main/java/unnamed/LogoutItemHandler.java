package unnamed;

/**
 * Logs out from the main menu.
 */
public final class LogoutItemHandler implements Action {
   private final MainMenu menu;

   public LogoutItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      MainCanvas.logoutToHome();
   }
}
