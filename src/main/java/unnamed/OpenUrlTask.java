package unnamed;

final class OpenUrlTask implements Action {
    private ImageViewScreen screen;

    OpenUrlTask(ImageViewScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Opens the picture's address without leaving the current screen.
        MainCanvas.openUrlInBackground(ImageViewScreen.getUrl(this.screen));
    }
}
