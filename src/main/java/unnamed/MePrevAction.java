package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MePrevAction implements Action {
   private final MeScreen screen;

   public MePrevAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
