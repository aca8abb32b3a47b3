package unnamed;

/**
 * The post menu: own page, reload, hashtags, writing, and more when enabled.
 */
public final class MeMenuAction implements Action {
   private final MeScreen screen;

   public MeMenuAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Same steps as MeHeaderAction: build the page menu, then open it.
      MeScreen.buildPageMenu(this.screen);
      this.screen.openMenu(2, -1);
   }
}
