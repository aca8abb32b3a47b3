package unnamed;

/**
 * The hashtag menu: hashtags from the history, settings and the post menu.
 */
public final class MeHashtagMenuAction implements Action {
   private final MeScreen screen;

   public MeHashtagMenuAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Builds and opens the hashtag menu for this screen.
      MeScreen.openHashtagMenu(this.screen);
   }
}
