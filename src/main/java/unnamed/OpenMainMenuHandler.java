package unnamed;

/**
 * Goes from the chat list to the main list screen.
 */
public final class OpenMainMenuHandler implements Action {
   private final ChatScreen screen;

   public OpenMainMenuHandler(ChatScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Switches by the tab name "olaList", whatever screen is current.
      MainCanvas.screenTabs.select("olaList");
   }
}
