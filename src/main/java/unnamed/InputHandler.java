package unnamed;

/**
 * Takes the keys and drags a ChessView gets while its piece is active.
 */
public class InputHandler {
   /**
    * All handlers are empty, so any input given here is ignored.
    */
   public void cancel() {
   }

   public void keyPressed(int keyCode) {
   }

   public void keyReleased(int keyCode) {
   }

   public void keyRepeated(int keyCode) {
   }

   public void pointerDragged(int x, int y) {
   }
}
