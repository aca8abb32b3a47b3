package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A full-screen view drawn by MainCanvas into its back buffer. Keys reach handleKeyAction, which
 * gives them to the open popup menu or to handleKey. The left soft key (-6) opens the popup menu
 * built with addItem, the right soft key (-7) opens the tab bar. repaintMode 1 asks MainCanvas
 * for a full repaint, 2 for the overlay (soft keys and popup) only.
 */
public class BaseCanvas {
   public static int menuBarHeight = 0;
   /**
    * Both heights are static, and every BaseCanvas constructor recomputes them from the normal
    * font.
    */
   public static int softKeyHeight = 20;
   public int left = 0;
   public int top = 0;
   public int width;
   public int height;
   public int bottom;
   public int viewWidth;
   public int viewHeight;
   public int menuState = 0;
   public int repaintMode = 1;
   public int screenState = 0;
   public boolean scrollEnabled = true;
   protected TabBar tabBar;
   protected Menu menuView;
   protected PopupMenu popup;
   private int dragY = -1;

   public BaseCanvas() {
      this.width = this.viewWidth = MainCanvas.screenWidth;
      this.height = this.viewHeight = MainCanvas.screenHeight;
      this.bottom = this.top + this.height;
      // This runs in the constructor, so FontHolder's fonts must exist before any screen is built.
      softKeyHeight = FontHolder.normalFont.getHeight() + 6;
      menuBarHeight = softKeyHeight;
      MainCanvas.barHeight = FontHolder.barFont.getHeight() + 6;
   }

   public void setTabBar(TabBar tabBar) {
      this.tabBar = tabBar;
   }

   /**
    * The list shown in the middle of the screen; it takes the keys the screen does not use.
    */
   public void setMenu(Menu menu) {
      this.menuView = menu;
      menu.owner = this;
   }

   public void addItem(MenuItem item) {
      if (this.popup == null) {
         this.popup = new PopupMenu();
         this.popup.owner = this;
      }

      this.popup.addItem(item);
   }

   public void addMenuItem(MenuItem item) {
      this.addItem(item);
   }

   public void clearMenu() {
      if (this.popup != null) {
         this.popup.dispose();
         this.popup = null;
      }

      this.menuState = 0;
   }

   /**
    * Opens the popup with its top-left corner at x and its bottom above the soft keys when y is
    * negative.
    */
   protected void showMenu(int x, int y) {
      // With no items nothing opens and menuState stays 0.
      if (this.popup != null && this.popup.items != null && this.popup.items.size() > 0) {
         this.popup.layout(x, 0, y, 0, 2);
         this.popup.x = this.popup.anchorX;
         this.menuState = 1;
         this.invalidate();
      }
   }

   public void openMenu(int x, int y) {
      this.showMenu(x, y);
   }

   public void closeMenu() {
      this.menuState = 0;
      MainCanvas.resetKeyState();
      this.invalidate();
   }

   public void cancelMenu() {
      this.closeMenu();
   }

   public void onKeyPress(int keyCode) {
      this.handleKeyAction(keyCode);
   }

   public void onKeyRepeat(int keyCode) {
      this.handleKeyRepeat(keyCode);
   }

   public void handleKeyRepeat(int keyCode) {
      // Only Up and Down repeat while held. Other keys act once per press.
      if (keyCode == -1 || keyCode == -2) {
         this.handleKeyAction(keyCode);
      }
   }

   public void handleKeyAction(int keyCode) {
      // While the popup is open it takes every key, including the soft keys. handleKey runs only
      // when it is closed.
      if (this.menuState != 0 && this.popup != null) {
         this.popup.keyPressed(keyCode);
         this.repaintMode = 1;
      } else {
         this.handleKey(keyCode);
      }
   }

   public void handleKey(int keyCode) {
      if (keyCode == -6) {
         // x is 2; a negative y places the popup's bottom just above the soft keys.
         this.showMenu(2, -1);
      } else if (keyCode == -7) {
         // Without a tab bar the right soft key does nothing.
         if (this.tabBar != null) {
            MainCanvas.saveScreen();
         }
      } else if (this.menuView != null) {
         this.menuView.handleKey(keyCode);
      }

      this.invalidate();
   }

   public void onPointerPressed(int x, int y) {
      this.dragY = y;
      if (this.menuState != 0 && this.popup != null) {
         this.popup.pointerPressed(x, y);
      } else if (y >= MainCanvas.screenHeight - softKeyHeight) {
         this.handleKeyAction(x < MainCanvas.screenWidth / 2 ? -6 : -7);
      } else {
         this.pointerPressed(x, y);
      }

      this.invalidate();
   }

   public void onPointerReleased(int x, int y) {
      this.dragY = -1;
      if (this.menuState != 0 && this.popup != null) {
         this.popup.pointerReleased(x, y);
      } else {
         this.pointerReleased(x, y);
      }

      this.invalidate();
   }

   public void onPointerDragged(int x, int y) {
      // dragY is -1 when no press is in progress. Each drag scrolls by the distance since the last
      // event: press at 100, drag to 90 gives scroll(-10).
      if (this.dragY >= 0 && this.menuState == 0) {
         this.scroll(y - this.dragY);
         this.dragY = y;
         this.invalidate();
      }
   }

   public void pointerPressed(int x, int y) {
      if (this.menuView != null) {
         this.menuView.pointerPressed(x, y);
      }
   }

   public void pointerReleased(int x, int y) {
   }

   protected void scroll(int delta) {
   }

   protected void tick() {
      if (this.menuState != 0 && this.popup != null) {
         this.popup.tick();
      }
   }

   /**
    * Keeps the screen moving while the tab bar is drawn over it.
    */
   public void animate() {
      this.tick();
   }

   public void paintAll(Graphics g) {
      g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      // Content is drawn before the overlay so the soft keys and popup end up on top.
      this.paint(g);
      this.paintOverlay(g);
   }

   public void paintFull(Graphics g) {
      this.paintAll(g);
   }

   protected void paint(Graphics g) {
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      if (this.menuView != null) {
         this.menuView.paint(g);
      }
   }

   /**
    * Soft-key bar at the bottom, then the open popup menu.
    */
   protected void paintOverlay(Graphics g) {
      int barTop = MainCanvas.screenHeight - softKeyHeight;
      g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.drawGradientRows(g, 0, barTop, MainCanvas.screenWidth, softKeyHeight, 30, 10);
      FontHolder.boldFont.setColor(16777215);
      if (this.popup != null && this.popup.items != null && this.popup.items.size() > 0) {
         FontHolder.boldFont.drawString(g, this.menuState != 0 ? Strings.getInstance().selectLabel : Strings.getInstance().optionsLabel, 3, barTop + 3, 0);
      }

      if (this.tabBar != null) {
         Shapes.drawSymbol(g, 3, MainCanvas.screenWidth - 3, MainCanvas.screenHeight - 3, Graphics.RIGHT | Graphics.BOTTOM);
      }

      FontHolder.boldFont.reset();
      if (this.menuState != 0 && this.popup != null) {
         this.popup.paint(g);
      }
   }

   public void markDirty() {
      this.repaintMode = 1;
   }

   public void invalidate() {
      this.repaintMode = 1;
   }

   public void redraw() {
      this.repaintMode = 1;
   }

   public void onShow() {
      // Order on show: onFocus, then onCaptureReady, then a full repaint.
      this.onFocus();
      this.onCaptureReady();
      this.invalidate();
   }

   /**
    * Runs each time the screen is shown; the camera screen takes its picture here after the
    * capture command.
    */
   protected void onCaptureReady() {
   }

   public void onHide() {
      this.onBlur();
   }

   public void onFocus() {
   }

   public void onBlur() {
   }

   public void dispose() {
      this.clearMenu();
      this.tabBar = null;
      this.menuView = null;
   }
}
