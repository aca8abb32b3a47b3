package unnamed;

/**
 * Opens the settings from the camera screen.
 */
public final class CameraSettingsTask implements Action {
   private final CameraCaptureScreen screen;

   public CameraSettingsTask(CameraCaptureScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // The capture state is left as it is; only the settings open.
      MainCanvas.showOptionsScreen();
   }
}
