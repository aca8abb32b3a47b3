/*
 * Closes the current screen and shows an info dialog holding a BUYVIP request. The request is
 * built from the pending URL and the selected VIP code, and the dialog is addressed to one of two
 * fixed numbers.
 */
package unnamed;

final class BuyVipAction implements Action {
   public final void run() {
      MainCanvas.closeCurrentScreen();
      String number = String.valueOf(8631);
      Object result = null;

      // If reading the config throws, the default number is used.
      try {
         if(ActiveScreen.config.useDefaultNumber) {
            number = String.valueOf(8631);
         } else {
            number = String.valueOf(8731);
         }
      } catch (Exception e) {
         number = String.valueOf(8631);
      }

      MainCanvas.showInfoDialog(new StringBuffer("BUYVIP ").append(MainCanvas.pendingUrl).append(" ").append(MainCanvas.vipOptions.codes[MainCanvas.vipOptions.selected]).toString(), (String)number, new BuyVipResultAction(this));
   }
}
