/*
 * Closes the current screen when run and keeps no state.
 */
package unnamed;

final class CancelAction implements Action {
    CancelAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    }
}
