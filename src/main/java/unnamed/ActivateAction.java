package unnamed;

/**
 * The screen passed to the constructor is not stored.
 */
final class ActivateAction implements Action {
    ActivateAction(ImageScreen screen) {
    }

    public final void run() {
    	MainCanvas.showSignInScreen(true);
    }
}
