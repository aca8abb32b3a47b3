package unnamed;

/**
 * State of a dialog's text area: its text, whether it is modal, and how many ticks it stays.
 */
public class DialogTextState {
   public boolean modal = false;
   private String text;
   /**
    * Ticks the text stays; 0 until setTimeout is called.
    */
   private int timeout = 0;

   public void setText(String text) {
      this.text = text;
   }

   public void setTimeout(int ticks) {
      this.timeout = ticks;
   }
}
