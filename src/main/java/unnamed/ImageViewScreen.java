package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The image view tab ("viewImage"): the picture loaded for a url (a media id), from
 * cachedImage or the media cache. Its options copy the id, open an address, and close it.
 */
public class ImageViewScreen extends BaseCanvas {
   /**
    * Static and shared by all image views; when set, startLoading uses it as is, whatever url it
    * came from.
    */
   public static Image cachedImage;
   public static Object itemTag;
   public static String parentId;
   private String url;

   public ImageViewScreen(String url) {
      this.url = url;
      this.addItem(new MenuItem(Strings.getInstance().copyIdLabel, new CopyIdTask(this)));
      this.addItem(new MenuItem(Strings.getInstance().openWebLabel, new OpenUrlTask(this)));
      this.addItem(new MenuItem(Strings.getInstance().close, new CloseImageViewTask(this)));
   }

   public static String getUrl(ImageViewScreen screen) {
      return screen.url;
   }

   /**
    * Sets only the url and the flag; the picture is not fetched here.
    */
   public void load(String url) {
      this.url = url;
      Settings.imageViewOpen = true;
   }

   /**
    * Takes the picture from the media cache when none was handed over.
    */
   public void startLoading() {
      // A cache miss leaves cachedImage null, so paint draws no picture.
      if (cachedImage == null) {
         byte[] data = MediaCache.getInstance().get(this.url);
         if (data != null) {
            // Data that cannot be decoded makes createImage throw out of this method.
            cachedImage = Image.createImage(data, 0, data.length);
         }
      }

      this.invalidate();
   }

   protected void paint(Graphics g) {
      super.paint(g);
      if (cachedImage != null) {
         // Centred in the area above the soft keys.
         g.drawImage(cachedImage, MainCanvas.screenWidth / 2, (MainCanvas.screenHeight - BaseCanvas.softKeyHeight) / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
   }
}
