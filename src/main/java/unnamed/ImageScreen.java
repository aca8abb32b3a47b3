package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The sign-in screen that shows an image sent by the server above the account fields. Select
 * submits the fields; the options popup submits or goes back.
 */
public class ImageScreen extends BaseCanvas {
   public TextInput usernameField = new TextInput();
   public TextInput passwordField = new TextInput();
   public TextInput domainField = new TextInput();
   public TextInput emailField = new TextInput();
   public TextInput portField = new TextInput();
   public TextInput serverField = new TextInput();
   private Image image;

   public ImageScreen(Image image) {
      this.image = image;
      this.addItem(new MenuItem(Strings.getInstance().ok, new SubmitLoginAction(this)));
      this.addItem(new MenuItem(Strings.getInstance().backLabel, new ActivateAction(this)));
   }

   /**
    * True when user name and password are not empty and the port is a number.
    */
   public static boolean validate(ImageScreen screen) {
      String user = screen.usernameField.getText();
      String password = screen.passwordField.getText();
      String port = screen.portField.getText();
      if (user == null || user.trim().length() == 0 || password == null || password.length() == 0) {
         return false;
      }

      if (port == null || port.length() == 0 || port.length() > 9) {
         return false;
      }

      for (int i = 0; i < port.length(); ++i) {
         if (port.charAt(i) < '0' || port.charAt(i) > '9') {
            return false;
         }
      }

      return true;
   }

   public void handleKey(int keyCode) {
      if (keyCode == -5) {
         new SubmitLoginAction(this).run();
         this.invalidate();
      } else {
         super.handleKey(keyCode);
      }
   }

   protected void paint(Graphics g) {
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      if (this.image != null) {
         g.drawImage(this.image, MainCanvas.screenWidth / 2, 4, Graphics.TOP | Graphics.HCENTER);
      }
   }
}
