package unnamed;

/**
 * Writes a post on the page shown.
 */
public final class MeConfirmAction implements Action {
   private final MeScreen screen;

   public MeConfirmAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MeScreen.reply("", null);
   }
}
