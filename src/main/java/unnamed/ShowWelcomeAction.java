/*
 * Resets the chat views, then shows a dialog with the welcome text, null for both other arguments
 * and 3 last.
 */
package unnamed;

final class ShowWelcomeAction implements Action {
    ShowWelcomeAction(BuddyListScreen screen) {
    }
    @Override
    public final void run() {
    	MainCanvas.resetChatViews();
    	MainCanvas.showDialogWithOptions(Strings.getInstance().welcomeText, null, null, 3);
    }
}
