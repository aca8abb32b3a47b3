/*
 * Closes the screen and shows the splash, closes every protocol 1 chat, refreshes the Yahoo list,
 * then pops a screen.
 */
package unnamed;

final class SecondNetworkEndedAction implements Action {
    SecondNetworkEndedAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    	MainCanvas.showSplash();
        MainCanvas.curtChatsScreen.closeChatsOfType((short) 1);
        MainCanvas.refreshYahooList();
        MainCanvas.popScreen();
    }
}
