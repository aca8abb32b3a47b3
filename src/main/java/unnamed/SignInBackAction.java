/*
 * Returns to the account list when run.
 */
package unnamed;

final class SignInBackAction implements Action {
    SignInBackAction(SignInScreen screen) {
    }

    public final void run() {
    	MainCanvas.showAccountList(true);
    }
}
