package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MePrimaryAction implements Action {
   private final MeScreen screen;

   public MePrimaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
