package unnamed;

/**
 * Accept button of the personal page's message dialog; carries the message time.
 */
public final class MessageAcceptAction implements Action {
   /**
    * The message time, fixed when the button is made.
    */
   private final long timestamp;

   public MessageAcceptAction(long timestamp) {
      this.timestamp = timestamp;
   }

   public final void run() {
   }
}
