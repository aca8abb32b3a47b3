package unnamed;

/**
 * The search or message line under a list. While active it takes the typed text.
 */
public class InputBox {
   private StringBuffer text = new StringBuffer();
   private boolean active;

   /**
    * Empties the text but keeps the buffer and the active flag.
    */
   public void clear() {
      this.text.setLength(0);
   }

   public void setActive(boolean active) {
      this.active = active;
   }
}
