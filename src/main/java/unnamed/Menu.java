/*
 * Draws and drives a scrolling list of Chatable entries held in a MenuModel: first a title band,
 * then one row per entry, each as tall as the normal font plus 5 pixels. handleKey and
 * pointerPressed move the model's selectedIndex, wrapping at both ends. Select runs the handler if
 * one is set, or else opens the current entry through BuddyListForm.openItem. paint recomputes
 * firstVisible so the selection stays in view, then clears the model's changed flag. refresh
 * clamps the selection after entries were removed and asks the owner canvas to redraw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A titled list of contacts inside a screen. Up and down move the selection; select opens the
 * chat of the selected contact.
 */
public class Menu {
   public BaseCanvas owner;
   private int x;
   private int y;
   public int width;
   private int height;
   private String title = "";
   private boolean focused = false;
   private MenuModel model = new MenuModel();
   /**
    * Index of the top row drawn; paint moves it to keep the selection on screen, and
    * pointerPressed adds it when mapping a tap to an entry.
    */
   private int firstVisible = 0;
   private Action handler;

   public Menu(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setFocus(boolean focused) {
      this.focused = focused;
   }

   public boolean hasFocus() {
      return this.focused;
   }

   /**
    * The action run when an entry is selected, in place of opening its chat.
    */
   public void setHandler(Action handler) {
      this.handler = handler;
   }

   public MenuModel getModel() {
      return this.model;
   }

   public void addEntry(Chatable entry) {
      this.model.entries.addElement(entry);
   }

   public void removeEntry(ChatContact entry) {
      this.model.entries.removeElement(entry);
   }

   public void refresh() {
      if (this.model.selectedIndex >= this.model.entries.size()) {
         // Clamps to the last entry, or to 0 when the list is empty; for example, index 7 in a
         // list of 5 entries becomes 4.
         this.model.selectedIndex = this.model.entries.size() > 0 ? this.model.entries.size() - 1 : 0;
      }

      if (this.owner != null) {
         this.owner.invalidate();
      }
   }

   private int rowHeight() {
      return FontHolder.normalFont.getHeight() + 5;
   }

   public void handleKey(int keyCode) {
      int count = this.model.entries.size();
      if (count == 0) {
         return;
      }

      if (keyCode == -1) {
         // Adding count before the modulo keeps the result non-negative, so moving up from index 0
         // of 3 gives 2.
         this.model.selectedIndex = (this.model.selectedIndex + count - 1) % count;
      } else if (keyCode == -2) {
         this.model.selectedIndex = (this.model.selectedIndex + 1) % count;
      } else if (keyCode == -5 && this.handler != null) {
         this.handler.run();
      } else if (keyCode == -5) {
         BuddyListForm.openItem(this.model.getCurrent(), true);
      }
   }

   public void pointerPressed(int px, int py) {
      // The first row below the title counts as row 0; with a row height of 20, y 0 and
      // firstVisible 3, a tap at py 65 gives (65-20)/20+3 = 5.
      int row = (py - this.y - this.rowHeight()) / this.rowHeight() + this.firstVisible;
      if (row >= 0 && row < this.model.entries.size()) {
         // A tap on the row that is already selected acts as select; a tap on any other row only
         // moves the selection.
         if (row == this.model.selectedIndex) {
            this.handleKey(-5);
         } else {
            this.model.selectedIndex = row;
         }
      }
   }

   public void paint(Graphics g) {
      int row = this.rowHeight();
      MainCanvas.drawGradientRows(g, this.x, this.y, this.width, row, 50, 30);
      FontHolder.titleFont.setColor(16777215);
      FontHolder.titleFont.drawString(g, this.title, this.x + this.width / 2, this.y + 2, 1);
      FontHolder.titleFont.reset();
      // Number of whole rows that fit between the title band and the soft key bar.
      int rows = (this.height - row - BaseCanvas.softKeyHeight) / row;
      // Scrolls up to put the selection on the top row, or down to put it on the last visible row.
      if (this.model.selectedIndex < this.firstVisible) {
         this.firstVisible = this.model.selectedIndex;
      } else if (rows > 0 && this.model.selectedIndex >= this.firstVisible + rows) {
         this.firstVisible = this.model.selectedIndex - rows + 1;
      }

      for (int i = this.firstVisible; i < this.model.entries.size() && i < this.firstVisible + rows; ++i) {
         Chatable entry = (Chatable)this.model.entries.elementAt(i);
         int rowY = this.y + row + (i - this.firstVisible) * row;
         if (i == this.model.selectedIndex && this.focused) {
            MainCanvas.drawGlowBox(g, 40, this.x, rowY, this.width, row, 1);
         }

         // A ChatContact whose status is -1 is drawn with icon -1 in place of its own icon.
         boolean unread = entry instanceof ChatContact && ((ChatContact)entry).status == -1;
         Shapes.drawIcon(g, unread ? -1 : entry.getIcon(), this.x + 4, rowY + row - 3, 36);
         FontHolder.normalFont.setColor(0);
         FontHolder.normalFont.drawString(g, entry.getLabel(), this.x + 18, rowY + 2, 0);
      }

      FontHolder.normalFont.reset();
      // Clears the flag that notifyChanged sets.
      this.model.changed = false;
   }
}
