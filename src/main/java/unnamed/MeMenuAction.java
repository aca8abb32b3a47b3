package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeMenuAction implements Action {
   private final MeScreen screen;

   public MeMenuAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
