package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeSecondaryAction implements Action {
   private final MeScreen screen;

   public MeSecondaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
