/*
 * Goes back to the previous screen, then alerts the VIP result message.
 */
package unnamed;

final class BuyVipResultAction implements Action {
   BuyVipResultAction(BuyVipAction action) {
   }

   public final void run() {
      MainCanvas.showPreviousScreen();
      MainCanvas.showAlert(Strings.getInstance().vipResultMessage);
   }
}
