/*
 * Closes the current screen when run, with no state of its own.
 */
package unnamed;

final class CloseScreenAction implements Action {
    CloseScreenAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    }
}
