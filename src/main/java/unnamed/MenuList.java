/*
 * Paints the items one per row, each as tall as the normal font plus 5 pixels and starting at y.
 * The selected row gets a rounded highlight while the list is focused, and disabled items are
 * drawn grey. The left soft key (-6) selects just as the select key does. With no items, only the
 * back keys do anything.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of MenuItems. Up and down move the selection, select runs the item's action and
 * then onSelect, the right soft key or left runs onBack.
 */
public class MenuList {
   public MenuItem[] items;
   public Action onBack;
   public Action onSelect;
   public int selectedIndex = 0;
   public int x = 0;
   public int y = 0;
   public int width = MainCanvas.screenWidth;
   private boolean focused = false;
   private boolean visible = true;

   public MenuList() {
   }

   public void setFocus(boolean focused) {
      this.focused = focused;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void handleKey(int keyCode) {
      // With no items, the modulo below would divide by zero, so only the back keys are handled
      // here.
      if (this.items == null || this.items.length == 0) {
         if ((keyCode == -7 || keyCode == -3) && this.onBack != null) {
            this.onBack.run();
         }

         return;
      }

      if (keyCode == -1) {
         this.selectedIndex = (this.selectedIndex + this.items.length - 1) % this.items.length;
      } else if (keyCode == -2) {
         this.selectedIndex = (this.selectedIndex + 1) % this.items.length;
      } else if (keyCode == -5 || keyCode == -6) {
         MenuItem item = this.items[this.selectedIndex];
         // A null, disabled or action-less item is not run, but onSelect below still runs.
         if (item != null && item.enabled && item.action != null) {
            item.action.run();
         }

         if (this.onSelect != null) {
            this.onSelect.run();
         }
      } else if ((keyCode == -7 || keyCode == -3) && this.onBack != null) {
         this.onBack.run();
      }
   }

   public void paint(Graphics g) {
      if (!this.visible || this.items == null) {
         return;
      }

      int rowHeight = FontHolder.normalFont.getHeight() + 5;
      for (int i = 0; i < this.items.length; ++i) {
         if (this.items[i] == null) {
            continue;
         }

         // Null slots are skipped in drawing yet keep their place, so row i sits at y plus i rows.
         int rowY = this.y + i * rowHeight;
         if (i == this.selectedIndex && this.focused) {
            MainCanvas.drawRoundedBox(g, MainCanvas.gradientPalette[20], this.x + 2, rowY, this.width - 4, rowHeight, 1);
         }

         FontHolder.normalFont.setColor(this.items[i].enabled ? 0 : 8421504);
         FontHolder.normalFont.drawString(g, this.items[i].label, this.x + 6, rowY + 2, 0);
      }

      FontHolder.normalFont.reset();
   }
}
