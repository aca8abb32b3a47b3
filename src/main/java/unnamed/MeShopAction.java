package unnamed;

/**
 * Menu action of the personal page.
 */
public final class MeShopAction implements Action {
   private final MeScreen screen;

   public MeShopAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
   }
}
