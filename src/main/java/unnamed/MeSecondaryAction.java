package unnamed;

/**
 * The alias menu: writing, the pages of the aliases, exit.
 */
public final class MeSecondaryAction implements Action {
   private final MeScreen screen;

   public MeSecondaryAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MeScreen.rebuildOptions(this.screen);
   }
}
