package unnamed;

/**
 * The setup item of the main menu. update() asks the menu screen to redraw.
 */
public final class ItemSetup implements Action {
   private final MainMenu menu;

   public ItemSetup(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
   }

   public final void update() {
      if (this.menu != null) {
         this.menu.invalidate();
      }
   }
}
