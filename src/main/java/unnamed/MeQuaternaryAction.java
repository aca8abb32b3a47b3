package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeQuaternaryAction implements Action {
   private final MeScreen screen;

   public MeQuaternaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
