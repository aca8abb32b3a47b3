package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeExitAction implements Action {
   private final MeScreen screen;

   public MeExitAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
