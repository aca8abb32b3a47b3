package unnamed;

/**
 * Order matters: the splash shows before the screens are released and the list is rebuilt, and
 * popScreen runs last.
 */
final class ResetGameAction implements Action {
    ResetGameAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    	MainCanvas.showSplash();
        MainCanvas.releaseAllScreens();
        MainCanvas.showSignInScreen(true);
        MainCanvas.popScreen();
    }
}
