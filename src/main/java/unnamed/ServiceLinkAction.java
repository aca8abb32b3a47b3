package unnamed;

/**
 * menuIndex must be a valid index into Settings.services when run is called.
 */
final class ServiceLinkAction implements Action {
    private final int menuIndex;

    /**
     * owner is not stored; menuIndex is the service's position in Settings.services when the menu
     * was built.
     */
    ServiceLinkAction(ServicesMenuAction owner, int menuIndex) {
        this.menuIndex = menuIndex;
    }

    @Override
    public final void run() {
    	MainCanvas.handleLinkAction(Settings.services[this.menuIndex], MainCanvas
                .getInstance(), true);
    }
}
