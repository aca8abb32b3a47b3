package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The image view tab ("viewImage"): shows the picture loaded for a url.
 */
public class AdSource extends BaseCanvas {
   public static Image cachedImage;
   public static Object itemTag;
   public static String parentId;
   private String url;

   public AdSource(String url) {
      this.url = url;
   }

   public static String getUrl(AdSource source) {
      return source.url;
   }

   public void load(String url) {
      this.url = url;
   }

   public void startLoading() {
   }

   protected void paint(Graphics g) {
      super.paint(g);
      if (cachedImage != null) {
         g.drawImage(cachedImage, this.viewWidth / 2, (this.viewHeight - BaseCanvas.softKeyHeight) / 2, Graphics.HCENTER | Graphics.VCENTER);
      }
   }
}
