package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeNextAction implements Action {
   private final MeScreen screen;

   public MeNextAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
