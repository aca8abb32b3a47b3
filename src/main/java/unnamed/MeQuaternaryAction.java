package unnamed;

/**
 * Writes a post on the page shown.
 */
public final class MeQuaternaryAction implements Action {
   private final MeScreen screen;

   public MeQuaternaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MeScreen.reply("", null);
   }
}
