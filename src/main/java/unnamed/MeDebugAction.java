package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeDebugAction implements Action {
   private final MeScreen screen;

   public MeDebugAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
