/*
 * Drives the camera and photo viewing through a signed-in session. The first test writes a blank
 * 400 by 300 PNG, names it in the camera.image property and moves MainCanvas.uploadThreshold
 * around that file's byte size. One byte above the size, the snapshot is shown scaled below 400
 * pixels wide; at exactly the size, it is uploaded instead. The second test has bob send a chat
 * line naming photo 102 and runs the matching chat menu item.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The camera stand-in (stubs/camera, compiled with the tests) gives the picture in camera.image.
 */
class CameraTest {
   @Test
   void aSnapshotAtTheUploadThresholdGoesToUploadASmallerOneIsShown(@TempDir Path dir) throws Exception {
      Path picture = dir.resolve("picture.png");
      ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture.toFile());
      System.setProperty("camera.image", picture.toString());
      StandIn.aliceSignedIn();

      // With an N-byte file, a threshold of N+1 keeps the snapshot shown, and a threshold of N
      // sends it to upload, so equal to the threshold counts as reaching it.
      MainCanvas.uploadThreshold = (int)Files.size(picture) + 1;
      CameraCaptureScreen camera = capture();
      assertFalse(camera.uploading);
      assertTrue(CameraCaptureScreen.snapshotImage.getWidth() < 400, "shown, scaled down to the screen");

      MainCanvas.uploadThreshold = (int)Files.size(picture);
      camera = capture();
      assertTrue(camera.uploading);
      assertNull(CameraCaptureScreen.snapshotImage);
      camera.handleKey(-2);
      // After key -2, polls until a media id is set and the capture screen has been cleared.
      assertTrue(Emulator.await(10, () -> CameraCaptureScreen.mediaId != null && MainCanvas.cameraScreen == null), "uploaded, capture closed");
   }

   @Test
   void aPhotoSentIntoAChatOpensFromThatChatsMenu() throws Exception {
      StandIn.aliceSignedIn();
      StandIn.peer("bob", "bobpw").send("CHAT", "0", "openphoto:102", "alice");
      assertTrue(Emulator.await(10, () -> MainCanvas.curtChatsScreen.findChat("bob", (short)0) != null), "bob's chat");
      MainCanvas.openChatWindow();
      MainCanvas.chatWindowScreen.show(MainCanvas.curtChatsScreen.findChat("bob", (short)0));
      MainCanvas.chatWindowScreen.openMenu(2, -1);
      Vector menu = MainCanvas.chatWindowScreen.popup.items;
      // Runs every menu item labelled with openPhotoLabel; the await then checks that the viewer's
      // url is the 102 from the message and that an image was loaded.
      for (int i = 0; i < menu.size(); i++) {
         if (((MenuItem)menu.get(i)).label.equals(Strings.getInstance().openPhotoLabel)) {
            ((MenuItem)menu.get(i)).action.run();
         }
      }
      assertTrue(Emulator.await(10, () -> MainCanvas.getCurrentScreen() instanceof ImageViewScreen && ImageViewScreen.getUrl((ImageViewScreen)MainCanvas.getCurrentScreen()).equals("102") && ImageViewScreen.cachedImage != null), "the photo shown");
   }

   /**
    * Opens the camera and gives its form the capture command.
    */
   private static CameraCaptureScreen capture() {
      MainCanvas.openCamera();
      CameraCaptureScreen camera = MainCanvas.cameraScreen;
      // A new Command carrying the capture label is passed with a null displayable, so no emulator
      // command UI is needed.
      camera.commandAction(new Command(Strings.getInstance().captureLabel, Command.OK, 1), null);
      return camera;
   }
}
