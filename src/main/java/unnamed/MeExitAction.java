/*
 * Closes the open menu of the screen it was built for, through closeMenu.
 */
package unnamed;

/**
 * Closes the menu.
 */
public final class MeExitAction implements Action {
   private final MeScreen screen;

   public MeExitAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.closeMenu();
   }
}
