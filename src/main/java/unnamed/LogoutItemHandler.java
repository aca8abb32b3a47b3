package unnamed;

/**
 * Signs out from the main menu and goes back to the first screen.
 */
public final class LogoutItemHandler implements Action {
   private final MainMenu menu;

   public LogoutItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      // Sign-out runs through LogoutAllAction on the shared MainCanvas.contactStore.
      new LogoutAllAction(MainCanvas.contactStore).run();
   }
}
