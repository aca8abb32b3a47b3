package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What a ChessView shows: its size and bounds, the arrow of the last move, the result and the
 * marker lines.
 */
public class Piece {
   /**
    * Two entries: x and y.
    */
   public int[] anchor = new int[2];
   public int[] arrow;
   public int arrowColor = 0;
   public boolean blackWon = false;
   public boolean whiteWon = false;
   public Rect bounds;
   public int width;
   public int height;
   public int margin = 0;
   /**
    * The label stays hidden until this is cleared.
    */
   public boolean hideLabel = true;
   public String label;
   public boolean labelsVisible = false;
   public Markers markers;
   private int offsetX = 0;
   private int offsetY = 0;

   public void drawPiece(Graphics g, int x, int y) {
   }

   public boolean isActive() {
      // A piece stays active until either side has won.
      return !this.whiteWon && !this.blackWon;
   }

   public void setOffset(int x, int y) {
      this.offsetX = x;
      this.offsetY = y;
   }

   /**
    * A point of the piece in coordinates relative to the piece's top-left corner.
    */
   public int[] toScreen(int x, int y) {
      return new int[]{x, y};
   }
}
