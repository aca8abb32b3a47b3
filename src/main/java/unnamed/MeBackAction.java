package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeBackAction implements Action {
   private final MeScreen screen;

   public MeBackAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
