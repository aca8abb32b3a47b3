package unnamed;

/**
 * The hashtag menu: hashtags from the history, settings and the post menu.
 */
public final class MeTertiaryAction implements Action {
   private final MeScreen screen;

   public MeTertiaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MeScreen.addHashEntries(this.screen);
   }
}
