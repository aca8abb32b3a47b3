package unnamed;

/**
 * A message with OK (and Cancel when a second action is given); each button runs its action.
 */
public class DialogScreen {
   private String title;
   private String message;
   private Action onConfirm;
   private Action onCancel;

   public DialogScreen(String title, String message, Action onConfirm) {
      this(title, message, onConfirm, null);
   }

   public DialogScreen(String title, String message, Action onConfirm, Action onCancel) {
      this.title = title;
      this.message = message;
      this.onConfirm = onConfirm;
      this.onCancel = onCancel;
   }

   public void show() {
      String text = new StringBuffer(String.valueOf(this.title)).append("\n").append(this.message).toString();
      if (this.onCancel == null) {
         MainCanvas.showDialog(text, Strings.getInstance().ok, this.onConfirm, 1);
      } else {
         MainCanvas.showDialogWithOptions(text, new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{this.onConfirm, this.onCancel}, 1);
      }
   }
}
