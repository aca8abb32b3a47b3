package unnamed;

/**
 * serviceIndex must be a valid index into Settings.services when run is called.
 */
final class ServiceLinkAction implements Action {
    private final int serviceIndex;

    ServiceLinkAction(ServicesMenuAction owner, int serviceIndex) {
        this.serviceIndex = serviceIndex;
    }

    @Override
    public final void run() {
    	MainCanvas.handleLinkAction(Settings.services[this.serviceIndex], MainCanvas
                .getInstance(), true);
    }
}
