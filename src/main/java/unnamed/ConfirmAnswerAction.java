package unnamed;

/**
 * The confirm answer of the photo box question; closes the dialog.
 */
public final class ConfirmAnswerAction implements Action {
   private final ConfirmAction question;

   public ConfirmAnswerAction(ConfirmAction question) {
      this.question = question;
   }

   public final void run() {
      // Only closes the current screen. The question is not consulted.
      MainCanvas.closeCurrentScreen();
   }
}
