package unnamed;

/**
 * A stored line of a past conversation. Direction 0 is a line the user sent.
 */
public class HistoryEntry {
   /**
    * 0 for a line the user sent; read back as a signed byte.
    */
   int direction;
   String sender;
   String text;

   public int getDirection() {
      return this.direction;
   }

   public String getSender() {
      return this.sender;
   }

   public String getText() {
      return this.text;
   }
}
