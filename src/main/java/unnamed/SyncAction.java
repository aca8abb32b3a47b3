/*
 * Asks the network to sync, then closes all screens.
 */
package unnamed;

final class SyncAction implements Action {
    SyncAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	Network.getInstance().sync();
    	MainCanvas.closeAllScreens();
    }
}
