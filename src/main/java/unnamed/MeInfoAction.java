package unnamed;

/**
 * The alias menu: writing, the pages of the aliases, exit.
 */
public final class MeInfoAction implements Action {
   private final MeScreen screen;

   public MeInfoAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MeScreen.rebuildOptions(this.screen);
   }
}
