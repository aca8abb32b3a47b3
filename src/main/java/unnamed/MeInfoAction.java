package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeInfoAction implements Action {
   private final MeScreen screen;

   public MeInfoAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
