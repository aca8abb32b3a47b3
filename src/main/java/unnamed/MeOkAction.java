package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeOkAction implements Action {
   private final MeScreen screen;

   public MeOkAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
