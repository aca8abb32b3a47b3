package unnamed;

/**
 * OK of the report SMS dialog.
 */
public final class ReportSmsAction implements Action {
   public ReportSmsAction() {
   }

   public final void run() {
      // OK only closes the dialog; no data is passed to this action.
      MainCanvas.closeCurrentScreen();
   }
}
