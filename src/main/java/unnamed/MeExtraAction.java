package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeExtraAction implements Action {
   private final MeScreen screen;

   public MeExtraAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
