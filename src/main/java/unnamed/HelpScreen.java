package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The help screen (MainCanvas.showHelpScreen): how the keys work. Any key goes back to where it
 * was opened.
 */
public class HelpScreen extends BaseCanvas {
   private String title;
   private String[] lines;

   public HelpScreen() {
      this(Strings.getInstance().helpLabel, Strings.getInstance().helpBody);
   }

   /**
    * A page of text under a title.
    */
   protected HelpScreen(String title, String body) {
      this.title = title;
      // Wrapped once, here, to the screen width less 8, leaving 4-pixel margins on each side.
      this.lines = ChatBubble.wrap(body, FontHolder.normalFont, MainCanvas.screenWidth - 8);
   }

   /**
    * Every key closes the screen; none reaches the base class.
    */
   public void handleKey(int keyCode) {
      MainCanvas.hideHelpScreen();
   }

   protected void paint(Graphics g) {
      super.paint(g);
      FontHolder.titleFont.setColor(0);
      FontHolder.titleFont.drawString(g, this.title, MainCanvas.screenWidth / 2, 4, 1);
      FontHolder.titleFont.reset();
      FontHolder.normalFont.setColor(0);
      for (int i = 0; i < this.lines.length; ++i) {
         FontHolder.normalFont.drawString(g, this.lines[i], 4, 8 + FontHolder.titleFont.getHeight() + i * FontHolder.normalFont.getHeight(), 0);
      }

      FontHolder.normalFont.reset();
   }
}
