/*
 * Closes the current screen when run and keeps no state.
 */
package unnamed;

final class DismissAction implements Action {
    DismissAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    }
}
