package unnamed;

/**
 * Goes back from the chat list to the previous tab.
 */
public final class PreviousTabHandler implements Action {
   private final ChatScreen screen;

   public PreviousTabHandler(ChatScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Goes back through the tab history, whatever screen was passed in.
      MainCanvas.screenTabs.restorePrevious();
   }
}
