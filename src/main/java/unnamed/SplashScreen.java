/*
 * Animates a loading screen: each tick advances the frame counter and sets repaintMode to 1, and
 * paint draws the text and a block sliding inside a box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shown while the program connects: the loading text with a moving bar under it.
 */
public class SplashScreen extends BaseCanvas {
   private int frame = 0;

   protected void tick() {
      ++this.frame;
      this.repaintMode = 1;
   }

   protected void paint(Graphics g) {
      int w = MainCanvas.screenWidth;
      int h = MainCanvas.screenHeight;
      MainCanvas.drawGradientRows(g, 0, 0, w, h, 60, 20);
      FontHolder.titleFont.setColor(16777215);
      FontHolder.titleFont.drawString(g, Strings.getInstance().loading, w / 2, h / 2 - FontHolder.titleFont.getHeight(), 1);
      FontHolder.titleFont.reset();
      int barWidth = w / 2;
      int barX = (w - barWidth) / 2;
      int barY = h / 2 + 4;
      MainCanvas.drawRoundedBox(g, MainCanvas.gradientPalette[70], barX, barY, barWidth, 8, 1);
      // The block moves 4 px each frame and wraps within barWidth - 12. For example, w = 240 gives
      // barWidth 120 and offsets 0 to 104, which keeps the 8 px block inside the box.
      int dot = this.frame * 4 % (barWidth - 12);
      g.setColor(16777215);
      g.fillRect(barX + 2 + dot, barY + 2, 8, 4);
   }

   protected void paintOverlay(Graphics g) {
   }
}
