package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeConfirmAction implements Action {
   private final MeScreen screen;

   public MeConfirmAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
