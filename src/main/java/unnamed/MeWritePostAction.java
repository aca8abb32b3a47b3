package unnamed;

/**
 * Writes a post on the page shown.
 */
public final class MeWritePostAction implements Action {
   private final MeScreen screen;

   public MeWritePostAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Same call as MeWriteAction: an empty draft through MeScreen.reply.
      MeScreen.reply("", null);
   }
}
