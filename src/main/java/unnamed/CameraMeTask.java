package unnamed;

/**
 * Posts the captured picture to the personal page (kept on the server).
 */
public final class CameraMeTask implements Action {
   private final CameraCaptureScreen screen;

   public CameraMeTask(CameraCaptureScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      byte[] data = CameraCaptureScreen.imageData;
      if (data != null) {
         // True keeps the picture on the server, unlike the chat upload.
         CameraCaptureScreen.saveToServer = true;
         this.screen.uploading = true;
         MainCanvas.showMessageBox(Strings.getInstance().uploadingText);
         Network.getInstance().uploadImage(data, true);
      }
   }
}
