package unnamed;

/**
 * The alias menu: writing, the pages of the aliases, exit.
 */
public final class MeAliasMenuAction implements Action {
   private final MeScreen screen;

   public MeAliasMenuAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Opens the same alias menu as MeAliasesAction, for this screen.
      MeScreen.openAliasMenu(this.screen);
   }
}
