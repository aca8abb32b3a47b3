package unnamed;

/**
 * Writes a post on the page shown.
 */
public final class MeWriteAction implements Action {
   private final MeScreen screen;

   public MeWriteAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // An empty draft; MeScreen.reply is static, so no screen is given.
      MeScreen.reply("", null);
   }
}
