/*
 * Paints a profile top-down on a themed background: an optional centred avatar, the display name
 * centred in the title font, then a status icon beside the user name, and a location line one row
 * below. The avatar is decoded once in the constructor. Missing or bad bytes leave it null, and
 * the text starts higher. The only menu item closes the screen through the contact store.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A contact's profile (tab "profileScreen"): the avatar when one came, the display name, the
 * user name, where they are from and whether they are online. Its option closes it.
 */
public class ProfileScreen extends BaseCanvas {
   private String userName;
   private String location;
   private String displayName;
   private Image avatar;
   private byte status;

   public ProfileScreen(String userName, String location, String displayName, long clanBanner, byte[] avatarData, byte status) {
      this.userName = userName;
      this.location = location;
      this.displayName = displayName;
      this.status = status;
      try {
         // Any decode failure, even an Error such as running out of memory, just drops the avatar
         // so the profile still opens.
         this.avatar = avatarData == null ? null : Image.createImage(avatarData, 0, avatarData.length);
      } catch (Throwable ex) {
         this.avatar = null;
      }

      this.addItem(new MenuItem(Strings.getInstance().close, new CloseProfileAction(MainCanvas.contactStore)));
   }

   protected void paint(Graphics g) {
      int w = MainCanvas.screenWidth;
      // Row pitch is the normal font height plus 4 pixels, so the location line sits exactly one
      // row under the user name.
      int row = FontHolder.normalFont.getHeight() + 4;
      int y = 4;
      g.setColor(MainCanvas.gradientPalette[75]);
      g.fillRect(0, 0, w, MainCanvas.screenHeight);
      if (this.avatar != null) {
         g.drawImage(this.avatar, w / 2, y, Graphics.TOP | Graphics.HCENTER);
         y += this.avatar.getHeight() + 4;
      }

      FontHolder.titleFont.setColor(0);
      FontHolder.titleFont.drawString(g, this.displayName, w / 2, y, 1);
      FontHolder.titleFont.reset();
      y += FontHolder.titleFont.getHeight() + 6;
      // Status 2 picks icon -4 and any other status picks -5. The icon sits at x 4, near the
      // bottom of the user-name row, left of the name at x 18.
      Shapes.drawIcon(g, this.status == 2 ? -4 : -5, 4, y + row - 4, 36);
      FontHolder.normalFont.setColor(0);
      FontHolder.normalFont.drawString(g, this.userName, 18, y, 0);
      FontHolder.normalFont.drawString(g, new StringBuffer(Strings.getInstance().locationLabel).append(": ").append(this.location).toString(), 4, y + row, 0);
      FontHolder.normalFont.reset();
   }
}
