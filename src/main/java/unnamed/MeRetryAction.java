package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeRetryAction implements Action {
   private final MeScreen screen;

   public MeRetryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
