/*
 * Clears the image-view flag in Settings and hides the image view.
 */
package unnamed;

final class CloseImageViewTask implements Action {
    CloseImageViewTask(ImageViewScreen screen) {
    }

    public final void run() {
        Settings.imageViewOpen = false;
        MainCanvas.hideImageView();
    }
}
