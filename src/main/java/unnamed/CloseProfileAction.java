/*
 * Hides the profile view, then closes the current screen.
 */
package unnamed;

final class CloseProfileAction implements Action {
    CloseProfileAction(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.hideProfile();
    	MainCanvas.closeCurrentScreen();
    }
}
