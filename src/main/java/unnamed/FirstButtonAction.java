package unnamed;

/**
 * The first list button: selects the current row.
 */
public final class FirstButtonAction implements Action {
   private final BaseListScreen screen;

   public FirstButtonAction(BaseListScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      this.screen.handleKey(-5);
   }
}
