package unnamed;

/**
 * Opens the help screen from the camera screen.
 */
public final class CameraHelpTask implements Action {
   private final CameraCaptureScreen screen;

   public CameraHelpTask(CameraCaptureScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // The capture state is left as it is; only the help screen opens.
      MainCanvas.showHelpScreen();
   }
}
