package unnamed;

/**
 * OK of the SMS dialog of a "sms" link without options.
 */
public final class OpenLinkAction implements Action {
   public OpenLinkAction() {
   }

   /**
    * OK only closes the dialog; this action takes no link data.
    */
   public final void run() {
      MainCanvas.closeCurrentScreen();
   }
}
