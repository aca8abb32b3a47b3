package unnamed;

/**
 * Opens the options screen from the chat list.
 */
public final class OpenSettingsHandler implements Action {
   private final ChatScreen screen;

   public OpenSettingsHandler(ChatScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Opens the options form in front of the canvas; both of its commands return to the canvas.
      MainCanvas.showOptionsScreen();
   }
}
