package unnamed;

/**
 * Menu action of the personal page for one '#' history entry.
 */
public final class MeHashtagAction implements Action {
   private final MeScreen screen;
   private final String entry;

   public MeHashtagAction(MeScreen screen, String entry) {
      this.screen = screen;
      this.entry = entry;
   }

   public final void run() {
   }
}
