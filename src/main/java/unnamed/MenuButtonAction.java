package unnamed;

/**
 * The second list button: opens the options popup.
 */
public final class MenuButtonAction implements Action {
   private final BaseListScreen screen;

   public MenuButtonAction(BaseListScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Feeds key -6 to the screen, as if that soft key were pressed.
      this.screen.handleKey(-6);
   }
}
