/*
 * Puts the current media id, wrapped in fixed marker characters, on the clipboard.
 */
package unnamed;

final class CopyIdTask implements Action {
    CopyIdTask(ImageViewScreen screen) {
    }

    public final void run() {
        MainCanvas.clipboardText = new StringBuffer("#\u001b").append(CameraCaptureScreen.mediaId).append("#").toString();
    }
}
