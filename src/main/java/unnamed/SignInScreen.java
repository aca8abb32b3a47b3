/*
 * Draws a sign-in form of six text inputs followed by a sign-in row, and moves one selection
 * through these rows, wrapping at both ends. Select on a field row opens that field's editor.
 * Select on the last row runs SubmitLoginAction, as the OK menu item does. validate is a static
 * check that callers run on a screen; it shows an alert when the fields fail.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * The sign-in form: an optional image above the account fields and a sign-in row. Select on a
 * field opens its editor, select on the last row (or OK in the options) submits.
 */
public class SignInScreen extends BaseCanvas {
   public TextInput usernameField;
   public TextInput passwordField;
   public TextInput domainField;
   public TextInput emailField;
   public TextInput portField;
   public TextInput serverField;
   private TextInput[] fields;
   private Image image;
   /**
    * Ranges from 0 to fields.length, and the value fields.length marks the sign-in row.
    */
   private int selectedIndex = 0;

   public SignInScreen(Image image) {
      Strings texts = Strings.getInstance();
      this.image = image;
      this.usernameField = new TextInput(texts.usernameLabel, "", TextField.ANY);
      this.passwordField = new TextInput(texts.passwordLabel, "", TextField.PASSWORD);
      this.domainField = new TextInput(texts.domainLabel, "", TextField.ANY);
      this.emailField = new TextInput(texts.emailLabel, "", TextField.EMAILADDR);
      this.portField = new TextInput(texts.portLabel, Defaults.port, TextField.NUMERIC);
      // Uses the first host as the default, so getHosts must return a non-empty array here.
      this.serverField = new TextInput(texts.serverLabel, MediaCache.getInstance().getHosts()[0], TextField.ANY);
      // This order sets the row order for both paint and handleKey, so it differs from the field
      // declaration order.
      this.fields = new TextInput[]{this.usernameField, this.passwordField, this.serverField, this.portField, this.domainField, this.emailField};
      this.addItem(new MenuItem(texts.ok, new SubmitLoginAction(this)));
      this.addItem(new MenuItem(texts.backLabel, new SignInBackAction(this)));
   }

   /**
    * The form's own check: a user name, a password and a numeric port, else it says so.
    */
   public static boolean validate(SignInScreen screen) {
      String user = screen.usernameField.getText().trim();
      String port = screen.portField.getText();
      // The user name is trimmed but the password is not. The port must be 1 to 9 characters long,
      // so any accepted port fits in an int.
      boolean valid = user.length() > 0 && screen.passwordField.getText().length() > 0 && port.length() > 0 && port.length() < 10;
      // The loop stops at the first non-digit because valid is part of its condition. For example
      // "8080" passes, and "80a" fails at index 2.
      for (int i = 0; valid && i < port.length(); ++i) {
         valid = port.charAt(i) >= '0' && port.charAt(i) <= '9';
      }

      if (!valid) {
         MainCanvas.showAlert(Strings.getInstance().formCheckText);
      }

      return valid;
   }

   public void handleKey(int keyCode) {
      int rows = this.fields.length + 1;
      if (keyCode == -1) {
         // Adding rows keeps the operand non-negative. For example, with 7 rows, going back from
         // row 0 gives (0+7-1)%7 = 6, the sign-in row.
         this.selectedIndex = (this.selectedIndex + rows - 1) % rows;
      } else if (keyCode == -2) {
         this.selectedIndex = (this.selectedIndex + 1) % rows;
      } else if (keyCode == -5 && this.selectedIndex < this.fields.length) {
         this.fields[this.selectedIndex].edit();
      } else if (keyCode == -5) {
         new SubmitLoginAction(this).run();
      } else {
         super.handleKey(keyCode);
      }

      // Repaints after every key, including keys passed on to super.
      this.invalidate();
   }

   protected void paint(Graphics g) {
      int w = MainCanvas.screenWidth;
      int row = FontHolder.normalFont.getHeight() + 4;
      int y = 2;
      g.setColor(MainCanvas.gradientPalette[75]);
      g.fillRect(0, 0, w, MainCanvas.screenHeight);
      if (this.image != null) {
         g.drawImage(this.image, w / 2, y, Graphics.TOP | Graphics.HCENTER);
         y += this.image.getHeight() + 2;
      }

      // The loop runs one step past the fields to draw the sign-in row, and y still advances on
      // continue.
      for (int i = 0; i <= this.fields.length; ++i, y += row) {
         boolean selected = i == this.selectedIndex;
         if (selected) {
            MainCanvas.drawGradientRows(g, 1, y, w - 2, row - 1, 45, 35);
         }

         // Uses white text on the selected gradient and black text elsewhere.
         FontHolder.normalFont.setColor(selected ? 16777215 : 0);
         if (i == this.fields.length) {
            FontHolder.normalFont.drawString(g, Strings.getInstance().signInLabel, w / 2, y + 2, 1);
            continue;
         }

         String value = this.fields[i].getText();
         if (this.fields[i] == this.passwordField) {
            // Shows one asterisk per character, up to eight, so a 12-character password shows
            // eight asterisks.
            value = "********".substring(0, Math.min(8, value.length()));
         }

         FontHolder.normalFont.drawString(g, this.fields[i].getLabel(), 4, y + 2, 0);
         FontHolder.normalFont.drawString(g, value, w - 4, y + 2, 2);
      }

      FontHolder.normalFont.reset();
   }
}
