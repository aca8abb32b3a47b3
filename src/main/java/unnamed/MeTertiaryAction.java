package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeTertiaryAction implements Action {
   private final MeScreen screen;

   public MeTertiaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
