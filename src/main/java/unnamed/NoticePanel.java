package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A box with a bold title and wrapped text, as tall as its text.
 */
public class NoticePanel extends BaseComponent {
   private String title;
   private String[] lines;

   public NoticePanel(String title, String text, int width) {
      this.title = title;
      this.width = width;
      this.lines = ChatBubble.wrap(text, FontHolder.normalFont, width - 8);
      this.height = FontHolder.boldFont.getHeight() + this.lines.length * FontHolder.normalFont.getHeight() + 8;
   }

   public void paint(Graphics g) {
      MainCanvas.drawRoundedBox(g, 16777215, this.x, this.y, this.width, this.height, 1);
      FontHolder.boldFont.setColor(0);
      FontHolder.boldFont.drawString(g, this.title, this.x + 4, this.y + 3, 0);
      FontHolder.boldFont.reset();
      int lineY = this.y + 5 + FontHolder.boldFont.getHeight();
      FontHolder.normalFont.setColor(0);
      for (int i = 0; i < this.lines.length; ++i) {
         FontHolder.normalFont.drawString(g, this.lines[i], this.x + 4, lineY, 0);
         lineY += FontHolder.normalFont.getHeight();
      }

      FontHolder.normalFont.reset();
   }
}
