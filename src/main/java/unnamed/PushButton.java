/*
 * A focusable button: paint fills a rounded face in the palette colour chosen by style, adds an
 * outline in palette colour 30 while focused, and centres the label. Key -5 and a release inside
 * the bounds run the same action; a null action does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled button; fire (-5) or a tap runs its action. style is the palette index of its face.
 */
public class PushButton extends BaseComponent {
   public int style = 70;
   private String label;
   private Action action;

   public PushButton(String label, Action action, int x, int y, int width, int height) {
      this.label = label;
      this.action = action;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      this.focusable = true;
   }

   /**
    * Every button returns the same name, so ScrollScreen.removeComponent with "olaButton" removes
    * all of them at once.
    */
   public String getName() {
      return "olaButton";
   }

   public void paint(Graphics g) {
      MainCanvas.drawRoundedBox(g, MainCanvas.gradientPalette[this.style], this.x, this.y, this.width, this.height, 1);
      if (this.isFocused()) {
         g.setColor(MainCanvas.gradientPalette[30]);
         // The width and height are reduced by 1 to keep the outline inside the box, because
         // drawRect covers one pixel past them.
         g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
      }

      FontHolder.buttonFont.setColor(0);
      FontHolder.buttonFont.drawString(g, this.label, this.x + this.width / 2, this.y + (this.height - FontHolder.buttonFont.getHeight()) / 2, 1);
      FontHolder.buttonFont.reset();
   }

   public void keyPressed(int keyCode) {
      if (keyCode == -5 && this.action != null) {
         this.action.run();
      }
   }

   public void pointerReleased(int x, int y) {
      if (this.contains(x, y) && this.action != null) {
         this.action.run();
      }
   }
}
