/*
 * Closes all screens, shows the splash, returns home, then logs out of the network.
 */
package unnamed;

final class LogoutAllAction implements Action {
    LogoutAllAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeAllScreens();
    	MainCanvas.showSplash();
    	MainCanvas.logoutToHome();
    	Network.getInstance().logout();
    }
}
