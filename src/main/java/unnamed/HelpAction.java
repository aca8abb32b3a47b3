/*
 * Opens the help screen; the account list argument is not kept.
 */
package unnamed;

final class HelpAction implements Action {
   HelpAction(AccountListScreen screen) {
   }

   public final void run() {
      MainCanvas.showHelpScreen();
   }
}
