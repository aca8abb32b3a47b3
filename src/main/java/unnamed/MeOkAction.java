/*
 * Closes the screen's open menu through closeMenu, exactly as the exit action does.
 */
package unnamed;

/**
 * Closes the menu.
 */
public final class MeOkAction implements Action {
   private final MeScreen screen;

   public MeOkAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
   }
}
