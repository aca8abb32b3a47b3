package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeStartAction implements Action {
   private final MeScreen screen;

   public MeStartAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
