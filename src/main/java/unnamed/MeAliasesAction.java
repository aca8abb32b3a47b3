package unnamed;

/**
 * The alias menu: writing, the pages of the aliases, exit.
 */
public final class MeAliasesAction implements Action {
   private final MeScreen screen;

   public MeAliasesAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Opens the same alias menu as MeAliasMenuAction, for this screen.
      MeScreen.openAliasMenu(this.screen);
   }
}
