package unnamed;

/**
 * Asks to send a text message (title) to a number (message). OK sends it: when it went, the
 * first action runs; when the phone did not send it, the program says so. Cancel runs the second
 * action, or just closes.
 */
public class DialogScreen {
   private String title;
   private String message;
   private Action onConfirm;
   private Action onCancel;

   /**
    * Without a cancel action, cancel runs MainCanvas.defaultListener.
    */
   public DialogScreen(String title, String message, Action onConfirm) {
      this(title, message, onConfirm, MainCanvas.defaultListener);
   }

   public DialogScreen(String title, String message, Action onConfirm, Action onCancel) {
      this.title = title;
      this.message = message;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }

   public void show() {
      Strings texts = Strings.getInstance();
      // Example: message 123 and title HELP give smsConfirmText, then " 123: \"HELP\"".
      String text = new StringBuffer(texts.smsConfirmText).append(" ").append(this.message).append(": \"").append(this.title).append("\"").toString();
      Action send = new Action() {
         public void run() {
            boolean sent;
            try {
               // The number (message) is passed first, the text (title) second.
               sent = SmsSender.send(message, title);
            } catch (Throwable noMessaging) {
               // A phone without WMA cannot even load SmsSender.
               sent = false;
            }

            if (sent) {
               onConfirm.run();
            } else {
               // Only the failure path closes the current screen before the alert; the success
               // path does not close it here.
               MainCanvas.closeCurrentScreen();
               MainCanvas.showAlert(Strings.getInstance().smsNotSentText);
            }
         }
      };
      // The current screen is popped before the OK/Cancel choice is shown.
      MainCanvas.popScreen();
      MainCanvas.showDialogWithOptions(text, new String[]{texts.ok, texts.cancel}, new Action[]{send, this.onCancel}, 1);
   }
}
