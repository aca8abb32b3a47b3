package unnamed;

/**
 * Opens the URL of the image that its ImageViewScreen shows.
 */
final class OpenUrlTask implements Action {
    private ImageViewScreen source;

    OpenUrlTask(ImageViewScreen source) {
        this.source = source;
    }

    public final void run() {
        // Opens the image's URL without leaving the current screen.
        MainCanvas.openUrlInBackground(ImageViewScreen.getUrl(this.source));
    }
}
