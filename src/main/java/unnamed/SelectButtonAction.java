package unnamed;

/**
 * The first list button: selects the current row.
 */
public final class SelectButtonAction implements Action {
   private final BaseListScreen screen;

   public SelectButtonAction(BaseListScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Acts the same as pressing fire (-5) on the list.
      this.screen.handleKey(-5);
   }
}
