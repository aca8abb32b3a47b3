package unnamed;

/**
 * The page menu: close, shop, rate, ok.
 */
public final class MeExtraAction implements Action {
   private final MeScreen screen;

   public MeExtraAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Build the items first; openMenu(2, -1) then shows them.
      MeScreen.buildMoreMenu(this.screen);
      this.screen.openMenu(2, -1);
   }
}
