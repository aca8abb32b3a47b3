package unnamed;

/**
 * A one-line text field of a form screen.
 */
public class TextInput {
   private String text = "";

   public String getText() {
      return this.text;
   }
}
