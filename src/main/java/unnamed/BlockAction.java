package unnamed;

/**
 * Confirms blocking the selected user and closes the dialog.
 */
public final class BlockAction implements Action {
   public BlockAction() {
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
   }
}
