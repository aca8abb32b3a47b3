/*
 * Runs after a send: closes screens, updates the photo box item keyed by the last capture time if
 * the box exists, hides the image view and notifies Network of the media.
 */
package unnamed;

final class SendDoneTask implements Action {
    SendDoneTask(Screen screen) {
    }

    public final void run() {
        MainCanvas.closeCurrentScreen();
        MainCanvas.showDefaultMessage();
        if (MainCanvas.photoBoxScreen != null) {
            MainCanvas.photoBoxScreen.updateItem(String.valueOf(CameraCaptureScreen.lastCaptureTime), ImageViewScreen.itemTag);
        }
        MainCanvas.hideImageView();
        MainCanvas.closeCurrentScreen();
        Network.getInstance().notifyMedia(CameraCaptureScreen.lastCaptureTime);
    }
}
