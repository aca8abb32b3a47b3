/*
 * Camera stand-in (stubs/camera): the player the stand-in Manager gives for "capture://" locators,
 * and its VideoControl. Its picture is the image file named by the system property camera.image
 * (e.g. -Dcamera.image=/path/pic.png): the preview item shows it and getSnapshot returns its bytes
 * whatever encoding is asked for. Without the property getSnapshot throws MediaException.
 */
package javax.microedition.media;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.media.control.VideoControl;

class CapturePlayer implements Player, VideoControl {
   private int state = UNREALIZED;
   private int width;
   private int height;

   public void realize() throws MediaException {
      if (state == CLOSED) {
         throw new IllegalStateException("closed");
      }
      if (state < REALIZED) {
         state = REALIZED;
      }
   }

   public void prefetch() throws MediaException {
      realize();
      if (state < PREFETCHED) {
         state = PREFETCHED;
      }
   }

   public void start() throws MediaException {
      prefetch();
      state = STARTED;
   }

   public void stop() throws MediaException {
      if (state == STARTED) {
         state = PREFETCHED;
      }
   }

   public void deallocate() {
      if (state > REALIZED) {
         state = REALIZED;
      }
   }

   public void close() {
      state = CLOSED;
   }

   public long setMediaTime(long time) throws MediaException {
      throw new MediaException("a camera has no media time");
   }

   public long getMediaTime() {
      return TIME_UNKNOWN;
   }

   public int getState() {
      return state;
   }

   public long getDuration() {
      return TIME_UNKNOWN;
   }

   public String getContentType() {
      return "image/png";
   }

   public void setLoopCount(int count) {
   }

   /**
    * Listeners are dropped and no events are sent, unlike MMAPI, where a player delivers events
    * such as STARTED and STOPPED to its listeners.
    */
   public void addPlayerListener(PlayerListener listener) {
   }

   public void removePlayerListener(PlayerListener listener) {
   }

   public Control[] getControls() {
      return new Control[] { this };
   }

   public Control getControl(String type) {
      return type.equals("VideoControl") || type.equals("javax.microedition.media.control.VideoControl") ? this : null;
   }

   /**
    * The preview, an Item for a Form: the picture, or a line saying there is none.
    */
   public Object initDisplayMode(int mode, Object arg) {
      // Rejects USE_DIRECT_VIDEO, which MMAPI's VideoControl accepts with a Canvas as arg to draw
      // the video on it.
      if (mode != USE_GUI_PRIMITIVE) {
         throw new IllegalArgumentException("the camera stand-in has USE_GUI_PRIMITIVE only");
      }
      try {
         byte[] picture = getSnapshot(null);
         Image image = Image.createImage(picture, 0, picture.length);
         width = image.getWidth();
         height = image.getHeight();
         return new ImageItem(null, image, Item.LAYOUT_CENTER, "camera");
      } catch (Exception e) {
         return new StringItem(null, e.getMessage());
      }
   }

   public void setDisplayLocation(int x, int y) {
   }

   public void setDisplaySize(int width, int height) throws MediaException {
      this.width = width;
      this.height = height;
   }

   public void setDisplayFullScreen(boolean fullScreen) throws MediaException {
   }

   public void setVisible(boolean visible) {
   }

   public int getDisplayWidth() {
      return width;
   }

   public int getDisplayHeight() {
      return height;
   }

   public byte[] getSnapshot(String imageType) throws MediaException {
      String path = System.getProperty("camera.image");
      if (path == null) {
         throw new MediaException("no picture: start with -Dcamera.image=<image file>");
      }
      try {
         return Files.readAllBytes(Paths.get(path));
      } catch (IOException e) {
         throw new MediaException("cannot read " + path);
      }
   }
}
