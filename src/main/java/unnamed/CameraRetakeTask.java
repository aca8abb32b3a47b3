package unnamed;

/**
 * Drops the captured picture and opens the camera again, for the same chat or personal page.
 */
public final class CameraRetakeTask implements Action {
   private final CameraCaptureScreen screen;

   public CameraRetakeTask(CameraCaptureScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Read before exitCapture so the value is kept whatever the exit changes.
      boolean fromChat = this.screen.fromChat;
      this.screen.exitCapture(false);
      MainCanvas.openCamera();
      // Set on the camera screen that openCamera just made, not on the old one.
      MainCanvas.cameraScreen.fromChat = fromChat;
   }
}
