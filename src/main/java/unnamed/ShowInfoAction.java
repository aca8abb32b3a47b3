/*
 * Returns to the previous screen, then shows the info alert message.
 */
package unnamed;

final class ShowInfoAction implements Action {
   ShowInfoAction(AccountScreen screen) {
   }

   public final void run() {
      MainCanvas.showPreviousScreen();
      MainCanvas.showAlert(Strings.getInstance().infoMessage);
   }
}
