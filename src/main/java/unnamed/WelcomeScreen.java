package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The welcome screen (MainCanvas.showWelcome), from the first screen's options. Any key goes
 * back to the first screen.
 */
public class WelcomeScreen extends BaseCanvas {
   private String[] lines = ChatBubble.wrap(Strings.getInstance().welcomeBody, FontHolder.normalFont, MainCanvas.screenWidth - 8);

   public void handleKey(int keyCode) {
      MainCanvas.hideWelcome();
      MainCanvas.showYahooList(true);
   }

   protected void paint(Graphics g) {
      super.paint(g);
      FontHolder.titleFont.setColor(0);
      FontHolder.titleFont.drawString(g, Strings.getInstance().welcomeLabel, MainCanvas.screenWidth / 2, 4, 1);
      FontHolder.titleFont.reset();
      FontHolder.normalFont.setColor(0);
      for (int i = 0; i < this.lines.length; ++i) {
         FontHolder.normalFont.drawString(g, this.lines[i], 4, 8 + FontHolder.titleFont.getHeight() + i * FontHolder.normalFont.getHeight(), 0);
      }

      FontHolder.normalFont.reset();
   }
}
