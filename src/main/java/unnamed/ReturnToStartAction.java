/*
 * Closes the screen, shows the splash, releases all screens, shows the account list and pops a
 * screen, in that order.
 */
package unnamed;

final class ReturnToStartAction implements Action {
    ReturnToStartAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    	MainCanvas.showSplash();
        MainCanvas.releaseAllScreens();
        MainCanvas.showAccountList(true);
        MainCanvas.popScreen();
    }
}
