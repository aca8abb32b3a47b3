package unnamed;

/**
 * Hides the profile before closing the current screen.
 */
final class LogoutAction implements Action {
    LogoutAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.hideProfile();
    	MainCanvas.closeCurrentScreen();
    }
}
