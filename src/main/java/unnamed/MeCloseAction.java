/*
 * Hides the personal page with a static call to MainCanvas.hideMeScreen, whatever screen it was
 * built with.
 */
package unnamed;

/**
 * Closes the personal page.
 */
public final class MeCloseAction implements Action {
   private final MeScreen screen;

   public MeCloseAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      MainCanvas.hideMeScreen();
   }
}
