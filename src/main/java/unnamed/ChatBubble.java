/*
 * Renders one ChatMessage as a focusable box and turns Select into an options menu of the
 * message's links. The wrapped lines and the height are computed once in the constructor, from the
 * bold sender line plus one normal-font line per wrapped line.
 */
package unnamed;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * One message of the personal page: the sender in bold over the wrapped text. highlighted
 * bubbles get a lighter background.
 */
public class ChatBubble extends BaseComponent {
   public boolean highlighted = true;
   private ChatMessage message;
   private String[] lines;

   public ChatBubble(ChatMessage message, int x, int y, int width) {
      this.message = message;
      this.x = x;
      this.y = y;
      this.width = width;
      this.focusable = true;
      // Wraps 8 pixels narrower than the box, matching the 4-pixel inset drawText uses on the
      // left.
      this.lines = wrap(message.getText(), FontHolder.normalFont, width - 8);
      // Example: bold height 14, normal height 12 and 3 lines give 14 + 36 + 8 = 58.
      this.height = FontHolder.boldFont.getHeight() + this.lines.length * FontHolder.normalFont.getHeight() + 8;
   }

   public void paint(Graphics g) {
      // Highlighted bubbles are white (16777215); the others take a colour from the gradient
      // palette.
      int color = this.highlighted ? 16777215 : MainCanvas.gradientPalette[60];
      MainCanvas.drawRoundedBox(g, color, this.x, this.y, this.width, this.height, 1);
      if (this.isFocused()) {
         g.setColor(MainCanvas.gradientPalette[30]);
         g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
      }

      String sender = this.message.getSender();
      drawText(g, sender == null ? "" : sender, this.lines, this.x, this.y);
   }

   /**
    * The bold title over the wrapped lines, inside a box at x, y.
    */
   static void drawText(Graphics g, String title, String[] lines, int x, int y) {
      FontHolder.boldFont.setColor(0);
      FontHolder.boldFont.drawString(g, title, x + 4, y + 3, 0);
      FontHolder.boldFont.reset();
      int lineY = y + 5 + FontHolder.boldFont.getHeight();
      FontHolder.normalFont.setColor(0);
      for (int i = 0; i < lines.length; ++i) {
         FontHolder.normalFont.drawString(g, lines[i], x + 4, lineY, 0);
         lineY += FontHolder.normalFont.getHeight();
      }

      FontHolder.normalFont.reset();
   }

   /**
    * Select opens the message's links in the page's menu.
    */
   public void keyPressed(int keyCode) {
      LinkAction[] links = this.message.getBody();
      if (keyCode != -5 || links == null || !(this.owner instanceof ScrollScreen)) {
         return;
      }

      ScrollScreen page = (ScrollScreen)this.owner;
      // The options menu is reset on each Select, then gets one item per link, in body order.
      page.optionsMenu = null;
      for (int i = 0; i < links.length; ++i) {
         // The final copy lets each anonymous Action capture its own link.
         final LinkAction link = links[i];
         page.addOptionsItem(new MenuItem(link.getName(), new Action() {
            public void run() {
               MainCanvas.handleLinkAction(link, MainCanvas.getInstance(), true);
            }
         }));
      }

      page.openMenu(2, -1);
   }

   /**
    * Splits text at spaces and newlines into lines no wider than width; a word wider than width
    * gets a line of its own.
    */
   static String[] wrap(String text, TextFont font, int width) {
      Vector result = new Vector();
      if (text != null) {
         StringBuffer line = new StringBuffer();
         StringBuffer word = new StringBuffer();
         // Runs one index past the end and treats it as a newline, so the last word and line are
         // flushed by the same code.
         for (int i = 0; i <= text.length(); ++i) {
            char c = i < text.length() ? text.charAt(i) : '\n';
            if (c != ' ' && c != '\n') {
               word.append(c);
               continue;
            }

            String candidate = line.length() == 0 ? word.toString() : new StringBuffer(line.toString()).append(' ').append(word.toString()).toString();
            // A word moves to a new line only when the current line is non-empty, so a word wider
            // than width still lands on a line of its own.
            if (line.length() > 0 && font.stringWidth(candidate) > width) {
               result.addElement(line.toString());
               line.setLength(0);
               line.append(word);
            } else {
               line.setLength(0);
               line.append(candidate);
            }

            word.setLength(0);
            // A newline ends the line even when it is empty. So "a b" within width gives ["a b"],
            // an empty string gives one empty line, and null gives none.
            if (c == '\n') {
               result.addElement(line.toString());
               line.setLength(0);
            }
         }
      }

      String[] lines = new String[result.size()];
      result.copyInto(lines);
      return lines;
   }
}
