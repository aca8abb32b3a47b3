package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeHeaderAction implements Action {
   private final MeScreen screen;

   public MeHeaderAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
