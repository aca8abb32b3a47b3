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
      // Text wraps to the width less 8, which leaves room for the box's padding.
      this.lines = ChatBubble.wrap(text, FontHolder.normalFont, width - 8);
      // The height is one bold title line, plus each wrapped line, plus 8. For example, a title 14
      // high over 3 lines of 12 gives 58.
      this.height = FontHolder.boldFont.getHeight() + this.lines.length * FontHolder.normalFont.getHeight() + 8;
   }

   public void paint(Graphics g) {
      // The face colour 16777215 is white (0xFFFFFF).
      MainCanvas.drawRoundedBox(g, 16777215, this.x, this.y, this.width, this.height, 1);
      ChatBubble.drawText(g, this.title, this.lines, this.x, this.y);
   }
}
