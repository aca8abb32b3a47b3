package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeRateAction implements Action {
   private final MeScreen screen;

   public MeRateAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
