package unnamed;

/**
 * Only closes the current screen; the ContactStore argument is not kept.
 */
final class ReloadAction2 implements Action {
    ReloadAction2(ContactStore contactStore) {
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
    }
}
