/*
 * Holds the position, size, visibility, focus and owner of a component inside a screen. Its input,
 * tick and paint methods do nothing, so a subclass handles only the events it overrides.
 * keepInBounds and contains work on x, y, width and height against MainCanvas's screen size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A rectangle drawn and focused inside a screen; owner is the screen that holds it.
 */
public class BaseComponent {
   public int x;
   public int y;
   public int width;
   public int height;
   public int anchorX;
   public int anchorY;
   public boolean focusable = false;
   public boolean visible = true;
   public BaseCanvas owner;
   public SetupItemHandler itemSetup;
   private boolean focused = false;

   public BaseComponent() {
   }

   public void paint(Graphics g) {
   }

   public void tick() {
   }

   public void keyPressed(int keyCode) {
   }

   public void keyReleased(int keyCode) {
   }

   /**
    * A held key repeats as a press.
    */
   public void keyRepeated(int keyCode) {
      this.keyPressed(keyCode);
   }

   public void pointerPressed(int x, int y) {
   }

   public void pointerReleased(int x, int y) {
   }

   public void pointerDragged(int x, int y) {
   }

   public boolean isFocused() {
      return this.focused;
   }

   public void setFocused(boolean focused) {
      this.focused = focused;
   }

   /**
    * Keeps the component on the screen.
    */
   public void keepInBounds() {
      // The right and bottom edges are clamped first, then the left and top edges. A component
      // larger than the screen therefore ends at 0: for example, width 200 on a 176-pixel screen
      // gives x = -24, then 0.
      if (this.x + this.width > MainCanvas.screenWidth) {
         this.x = MainCanvas.screenWidth - this.width;
      }

      if (this.y + this.height > MainCanvas.screenHeight) {
         this.y = MainCanvas.screenHeight - this.height;
      }

      if (this.x < 0) {
         this.x = 0;
      }

      if (this.y < 0) {
         this.y = 0;
      }
   }

   public boolean contains(int px, int py) {
      // The test is half-open: a point on the right or bottom edge is outside.
      return px >= this.x && px < this.x + this.width && py >= this.y && py < this.y + this.height;
   }

   public void dispose() {
      // dispose only clears owner; the other fields keep their values.
      this.owner = null;
   }
}
