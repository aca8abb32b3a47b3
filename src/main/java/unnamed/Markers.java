package unnamed;

/**
 * Text lines drawn at the bottom of a ChessView, last item on the bottom line.
 */
public class Markers {
   /**
    * Any number of lines; the last element is drawn lowest.
    */
   public String[] items;
}
