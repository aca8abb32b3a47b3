/*
 * Closes the current screen when run; it holds no state.
 */
package unnamed;

final class RefreshAction implements Action {
    RefreshAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
        MainCanvas.closeCurrentScreen();
    }
}
