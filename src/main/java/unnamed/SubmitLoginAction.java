/*
 * Validates the sign-in form and, when it passes, shows a signing-in message and passes every
 * field to the network sign-in.
 */
package unnamed;

final class SubmitLoginAction implements Action {
    private SignInScreen screen;

    SubmitLoginAction(SignInScreen screen) {
        this.screen = screen;
    }

    public final void run() {
    	if (SignInScreen.validate(this.screen)) {
            MainCanvas.showMessageBox(Strings.getInstance().signingInText);
            // The username is lowercased, and the port text is parsed as a long, which throws on
            // text that is not a number.
            Network.getInstance().signIn(this.screen.usernameField.getText().toLowerCase(), this.screen.passwordField.getText(), this.screen.domainField.getText(), this.screen.emailField.getText(), new Long(Long.parseLong(this.screen.portField.getText())), this.screen.serverField.getText());
        }
    }
}
