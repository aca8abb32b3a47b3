package unnamed;

/**
 * Back from the captured picture: releases the camera and returns to the chat or the personal
 * page.
 */
public final class CameraBackTask implements Action {
   private final CameraCaptureScreen screen;

   public CameraBackTask(CameraCaptureScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // This is the same exit the retake task uses before it reopens the camera.
      this.screen.exitCapture(false);
   }
}
