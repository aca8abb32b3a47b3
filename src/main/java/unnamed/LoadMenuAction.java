package unnamed;

/**
 * menuIndex must be a valid index into Settings.services when run is called.
 */
final class LoadMenuAction implements Action {
    private final int menuIndex;

    LoadMenuAction(MenuOwner owner, int menuIndex) {
        this.menuIndex = menuIndex;
    }

    @Override
    public final void run() {
    	MainCanvas.handleLinkAction(Settings.services[this.menuIndex], MainCanvas
                .getInstance(), true);
    }
}
