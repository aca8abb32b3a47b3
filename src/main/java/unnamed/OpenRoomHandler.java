package unnamed;

/**
 * Goes back from the chat list to the previous tab.
 */
public final class OpenRoomHandler implements Action {
   private final ChatScreen screen;

   public OpenRoomHandler(ChatScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.screenTabs.restorePrevious();
   }
}
