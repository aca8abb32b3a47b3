/*
 * Starts the upload of the captured picture for the chat, marking it as not saved to the server
 * and showing the uploading message.
 */
package unnamed;

/**
 * Sends the captured picture to the chat it was taken from.
 */
public final class CameraChatTask implements Action {
   private final CameraCaptureScreen screen;

   public CameraChatTask(CameraCaptureScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      byte[] data = CameraCaptureScreen.imageData;
      // Without a captured picture this does nothing.
      if (data != null) {
         CameraCaptureScreen.saveToServer = false;
         this.screen.uploading = true;
         MainCanvas.showMessageBox(Strings.getInstance().uploadingText);
         Network.getInstance().uploadImage(data, false);
      }
   }
}
