package unnamed;

/**
 * Gets the text typed in the status popup when OK is chosen; statusCode is the status it is for.
 */
public final class TextBoxSubmitAction {
   private final short statusCode;

   public TextBoxSubmitAction(short statusCode) {
      this.statusCode = statusCode;
   }

   /**
    * Sends the typed status message to the server, which shows it to the user's buddies.
    */
   public void submit(String text) {
      // The text is stored in MainCanvas before the request is sent, so it is kept whatever the
      // network call does.
      MainCanvas.statusText = text;
      Network.getInstance().requestUpdate(new String[]{text}, this.statusCode);
   }
}
