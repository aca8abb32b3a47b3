/*
 * Restores the default message and sends the captured media id through Network.
 */
package unnamed;

final class SendMediaTask implements Action {
    public final void run() {
        MainCanvas.showDefaultMessage();
        Network.getInstance().sendMedia(CameraCaptureScreen.mediaId, (short) 0);
    }
}
