package unnamed;

final class ShowAdTask implements Action {
    private AdSource source;

    ShowAdTask(AdSource source) {
        this.source = source;
    }

    public final void run() {
        // Opens the ad's URL without leaving the current screen.
        MainCanvas.openUrlInBackground(AdSource.getUrl(this.source));
    }
}
