package unnamed;

/**
 * The page of the alias at index in Settings.aliasKeys.
 */
public final class MeAliasAction implements Action {
   private final MeScreen screen;
   private final int index;

   public MeAliasAction(MeScreen screen, int index) {
      this.screen = screen;
      this.index = index;
   }

   public final void run() {
      // index must lie within Settings.aliasKeys, or the array access throws.
      MainCanvas.dispatchLink(new LinkAction("viewme", null, Settings.aliasKeys[this.index]), MainCanvas.getInstance());
   }
}
