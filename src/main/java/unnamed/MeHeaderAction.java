package unnamed;

/**
 * The header button: the page's menu (own page, aliases, hashtags, writing, more).
 */
public final class MeHeaderAction implements Action {
   private final MeScreen screen;

   public MeHeaderAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Same steps as MeMenuAction: items must exist before openMenu shows them.
      MeScreen.buildPageMenu(this.screen);
      this.screen.openMenu(2, -1);
   }
}
