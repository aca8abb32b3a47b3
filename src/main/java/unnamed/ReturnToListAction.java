/*
 * Closes the current screen, then quietly removes the current list's tab.
 */
package unnamed;

final class ReturnToListAction implements Action {
    ReturnToListAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    	MainCanvas.removeTabQuietly(MainCanvas.currentList);
    }
}
