/*
 * Keeps components in an array that is rebuilt on each insert or remove, plus a scroll offset
 * clamped between the content's lowest point and 0. Keys go first to an open popup, then to the
 * soft keys, then to focus movement for up and down, and otherwise to the focused component. Focus
 * lives in each component's flag, and focusIndex mirrors it. Scrolling changes scrollTarget,
 * applyScroll clamps and commits it, then layoutComponents lets subclasses reposition.
 * updateScrollBar must run after placement so contentHeight is current for clamping and the bar.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen holding a vertical stack of components that scrolls. Up and down move the focus,
 * other keys go to the focused component. The left soft key opens the main menu
 * (addMainMenuItem); openMenu opens the options menu (addOptionsItem) when it has items.
 */
public class ScrollScreen extends BaseCanvas {
   public int backgroundStyle = 70;
   public BaseComponent[] components;
   public int contentTop = 0;
   public int focusIndex = 0;
   public MenuItem[] mainMenu;
   public MenuItem[] optionsMenu;
   public int scrollPosition = 0;
   public int scrollTarget = 0;
   public int viewLeft = 0;
   public int viewTop = 0;
   public boolean dirty = false;
   public int page = 0;
   private int contentHeight = 0;

   public ScrollScreen() {
      this.contentTop = BaseCanvas.softKeyHeight;
   }

   public void addComponent(BaseComponent component) {
      this.insertComponent(component, this.components == null ? 0 : this.components.length);
   }

   public void insertComponent(BaseComponent component, int index) {
      int count = this.components == null ? 0 : this.components.length;
      // An index out of range, -1 included, appends at the end instead of failing.
      if (index < 0 || index > count) {
         index = count;
      }

      BaseComponent[] list = new BaseComponent[count + 1];
      // i walks the new array and j the old one, and j advances only when an old component is
      // copied: inserting at 1 into [A, B] gives [A, new, B].
      for (int i = 0, j = 0; i <= count; ++i) {
         list[i] = i == index ? component : this.components[j++];
      }

      component.owner = this;
      this.components = list;
   }

   public void removeComponentAt(int index) {
      int count = this.components == null ? 0 : this.components.length;
      if (index < 0 || index >= count) {
         return;
      }

      BaseComponent[] list = new BaseComponent[count - 1];
      for (int i = 0, j = 0; i < count; ++i) {
         if (i != index) {
            list[j++] = this.components[i];
         }
      }

      // Removing the last component sets the array back to null, the same state as a fresh screen,
      // which every loop here checks for.
      this.components = list.length > 0 ? list : null;
   }

   /**
    * Removes every button with that name.
    */
   public void removeComponent(String name) {
      // Walks backwards so that removing index i does not shift components still to be checked.
      for (int i = this.components == null ? -1 : this.components.length - 1; i >= 0; --i) {
         if (this.components[i] instanceof PushButton && name.equals(((PushButton) this.components[i]).getName())) {
            this.removeComponentAt(i);
         }
      }
   }

   public void clearFocus() {
      for (int i = 0; this.components != null && i < this.components.length; ++i) {
         this.components[i].setFocused(false);
      }
   }

   /**
    * Adds an item to the main menu; disabled items are left out.
    */
   public void addMainMenuItem(MenuItem item) {
      if (item.enabled) {
         this.mainMenu = append(this.mainMenu, item);
      }
   }

   public void addOptionsItem(MenuItem item) {
      if (item.enabled) {
         this.optionsMenu = append(this.optionsMenu, item);
      }
   }

   /**
    * A null array counts as empty, so null plus one item gives a one-item array.
    */
   private static MenuItem[] append(MenuItem[] items, MenuItem item) {
      int count = items == null ? 0 : items.length;
      MenuItem[] list = new MenuItem[count + 1];
      for (int i = 0; i < count; ++i) {
         list[i] = items[i];
      }

      list[count] = item;
      return list;
   }

   private void fillPopup(MenuItem[] items) {
      this.clearMenu();
      for (int i = 0; items != null && i < items.length; ++i) {
         this.addItem(items[i]);
      }
   }

   public void openMenu(int x, int y) {
      // The options menu wins whenever it is set. onActivate clears it on each show, so openMenu
      // falls back to the main menu until addOptionsItem runs again.
      this.fillPopup(this.optionsMenu != null ? this.optionsMenu : this.mainMenu);
      this.showMenu(x, y);
   }

   public void stopScrolling() {
      this.scrollTarget = this.scrollPosition;
   }

   /**
    * Moves to scrollTarget, kept between the end of the content and 0.
    */
   public void applyScroll() {
      // With view 300, soft keys 20 and content 500, lowest is -220, so scrollPosition stays
      // between -220 and 0. When the content fits, lowest is positive and the later 0 check wins.
      int lowest = this.viewHeight - BaseCanvas.softKeyHeight - this.contentHeight;
      if (this.scrollTarget < lowest) {
         this.scrollTarget = lowest;
      }

      if (this.scrollTarget > 0) {
         this.scrollTarget = 0;
      }

      this.scrollPosition = this.scrollTarget;
      this.invalidate();
   }

   public void updateScrollBar() {
      // Height is contentTop plus a 10-pixel margin plus the span from the first component's top
      // to the last one's bottom. With no components, only the first two count.
      this.contentHeight = this.contentTop + 10;
      if (this.components != null && this.components.length > 0) {
         BaseComponent last = this.components[this.components.length - 1];
         this.contentHeight += last.y + last.height - this.components[0].y;
      }

      this.invalidate();
   }

   protected void layoutComponents() {
   }

   /**
    * Called when the screen is shown; puts the main menu behind the left soft key.
    */
   protected void onActivate(int previousWindow, int activeWindow) {
      this.optionsMenu = null;
      this.fillPopup(this.mainMenu);
      this.invalidate();
   }

   public void onShow() {
      super.onShow();
      this.onActivate(0, 1);
   }

   public void handleKey(int keyCode) {
      this.keyPressed(keyCode);
   }

   public void handleKeyRepeat(int keyCode) {
      // With menuState 0, repeats reach the components; any other state goes to the base class.
      if (this.menuState == 0) {
         this.keyRepeated(keyCode);
      } else {
         super.handleKeyRepeat(keyCode);
      }
   }

   public void keyPressed(int key) {
      // An open menu takes every key first. -6 refills the popup with the main menu before the
      // base class handles it, -7 goes straight to the base class, and -1 and -2 move focus up and
      // down.
      if (this.menuState != 0 && this.popup != null) {
         this.handleKeyAction(key);
      } else if (key == -6) {
         this.fillPopup(this.mainMenu);
         super.handleKey(key);
      } else if (key == -7) {
         super.handleKey(key);
      } else if (key == -1 || key == -2) {
         this.moveFocus(key == -1 ? -1 : 1);
      } else {
         BaseComponent focused = this.getFocused();
         if (focused != null) {
            focused.keyPressed(key);
         }
      }

      this.invalidate();
   }

   public void keyRepeated(int key) {
      if (key == -1 || key == -2) {
         // A held up or down key goes through keyPressed, so it moves focus one step per repeat.
         this.keyPressed(key);
      } else {
         BaseComponent focused = this.getFocused();
         if (focused != null) {
            focused.keyRepeated(key);
         }
      }
   }

   public void pointerPressed(int x, int y) {
      // The first visible component under the point, in array order, takes both focus and the
      // press; a press on empty space changes nothing.
      for (int i = 0; this.components != null && i < this.components.length; ++i) {
         BaseComponent c = this.components[i];
         if (c.visible && c.contains(x, y)) {
            this.clearFocus();
            c.setFocused(true);
            this.focusIndex = i;
            c.pointerPressed(x, y);
            break;
         }
      }
   }

   private BaseComponent getFocused() {
      for (int i = 0; this.components != null && i < this.components.length; ++i) {
         if (this.components[i].isFocused()) {
            return this.components[i];
         }
      }

      return null;
   }

   /**
    * Focuses the next or previous component and scrolls it into view; at either end the page
    * scrolls instead.
    */
   private void moveFocus(int step) {
      if (this.components == null || this.components.length == 0) {
         return;
      }

      // If several components report focus, the last one counts. With none, index stays -1: a down
      // step focuses component 0, and an up step scrolls.
      int index = -1;
      for (int i = 0; i < this.components.length; ++i) {
         if (this.components[i].isFocused()) {
            index = i;
         }
      }

      int next = index + step;
      if (next >= 0 && next < this.components.length) {
         this.clearFocus();
         this.components[next].setFocused(true);
         this.focusIndex = next;
         BaseComponent c = this.components[next];
         // bottom is the lowest visible y. A component reaching below it scrolls up by its
         // overhang, and one above the content top scrolls down by the gap.
         int bottom = this.viewTop + this.viewHeight - BaseCanvas.softKeyHeight;
         if (c.y + c.height > bottom) {
            this.scrollTarget -= c.y + c.height - bottom;
         } else if (c.y < this.viewTop + this.contentTop) {
            this.scrollTarget += this.viewTop + this.contentTop - c.y;
         }
      } else {
         // Past either end the view moves 10 pixels: down lowers scrollTarget by 10, up raises it,
         // and applyScroll then clamps it.
         this.scrollTarget -= step * 10;
      }

      this.applyScroll();
      this.layoutComponents();
   }

   protected void scroll(int delta) {
      this.scrollTarget += delta;
      this.applyScroll();
      this.layoutComponents();
   }

   protected void tick() {
      super.tick();
      for (int i = 0; this.components != null && i < this.components.length; ++i) {
         this.components[i].tick();
      }
   }

   protected void paint(Graphics g) {
      g.setColor(MainCanvas.gradientPalette[this.backgroundStyle]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      for (int i = 0; this.components != null && i < this.components.length; ++i) {
         BaseComponent c = this.components[i];
         if (c.visible && c.y + c.height >= this.viewTop && c.y < this.viewTop + this.viewHeight) {
            c.paint(g);
         }
      }

      g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      this.paintContent(g);
   }

   /**
    * Draws the scroll bar on the right when the content is taller than the view.
    */
   protected void paintContent(Graphics g) {
      int visible = this.viewHeight - BaseCanvas.softKeyHeight;
      if (this.contentHeight > visible && visible > 0) {
         // Bar length and offset scale by visible over contentHeight: visible 280 and content 560
         // give a 140-pixel bar that moves 1 pixel for every 2 scrolled.
         int barHeight = visible * visible / this.contentHeight;
         int barY = this.viewTop - this.scrollPosition * visible / this.contentHeight;
         g.setColor(MainCanvas.gradientPalette[40]);
         g.fillRect(this.viewLeft + this.viewWidth - 3, barY, 3, barHeight);
      }
   }

   public void dispose() {
      for (int i = 0; this.components != null && i < this.components.length; ++i) {
         this.components[i].dispose();
      }

      this.components = null;
      this.mainMenu = null;
      this.optionsMenu = null;
      super.dispose();
   }
}
