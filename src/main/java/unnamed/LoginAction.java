/*
 * Logs in with a cached account: closes the screen, shows the splash, sets the logging-in flag,
 * starts the network login by name and records the entry's id as account id.
 */
package unnamed;

final class LoginAction implements Action {
    private final CacheEntry credentials;

    LoginAction(ContactStore contactStore,
            CacheEntry credentials) {
        this.credentials = credentials;
    }
    @Override
    public final void run() {
        // Only entries of kind 1 are copied into the last login name and password.
        if (this.credentials.getKind() == 1) {
            LastLogin.name = this.credentials.getName();
            LastLogin.password = this.credentials.getValue();
        }
        MainCanvas.closeCurrentScreen();
        MainCanvas.showSplash();
        Settings.loggingIn = true;
        Network.getInstance().loginWith(this.credentials.getName());
        Ad.accountId = String.valueOf(this.credentials.getId());
    }
}
