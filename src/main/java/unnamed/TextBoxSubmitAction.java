package unnamed;

/**
 * Gets the text typed in the status popup when OK is chosen; statusCode is the status it is for.
 */
public final class TextBoxSubmitAction {
   private final short statusCode;

   public TextBoxSubmitAction(short statusCode) {
      this.statusCode = statusCode;
   }

   public void submit(String text) {
   }
}
