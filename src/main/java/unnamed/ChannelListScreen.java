package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The photo box: a list of channels of cached items. Up and down move the selection.
 */
public class ChannelListScreen extends BaseListScreen {

   public ChannelListScreen(CacheEntry[] entries) {
      this.model.items = entries;
      this.addItem(new MenuItem(Strings.getInstance().backLabel, new GoBackAction(this)));
   }

   protected void loadChannels(int x, int y) {
      this.model.refresh();
   }

   /**
    * Redraws the entry whose key has changed.
    */
   public void updateItem(String key, Object tag) {
      this.model.refresh();
      this.invalidate();
   }

   public void handleKeyAction(int keyCode) {
      Chatable[] items = this.model.items;
      int count = items == null ? 0 : items.length;
      if (this.menuState == 0 && count > 0 && (keyCode == -1 || keyCode == -2)) {
         this.model.selectedIndex = (this.model.selectedIndex + (keyCode == -1 ? count - 1 : 1)) % count;
         this.invalidate();
      } else {
         super.handleKeyAction(keyCode);
      }
   }

   protected void paint(Graphics g) {
      int row = FontHolder.mainFont.getHeight() + 5;
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      Chatable[] items = this.model.items;
      int rows = (MainCanvas.screenHeight - BaseCanvas.softKeyHeight) / row;
      int first = this.model.selectedIndex >= rows ? this.model.selectedIndex - rows + 1 : 0;
      for (int i = first; items != null && i < items.length && i < first + rows; ++i) {
         if (items[i] == null) {
            continue;
         }

         int rowY = (i - first) * row;
         if (i == this.model.selectedIndex) {
            MainCanvas.drawGlowBox(g, 40, 0, rowY, this.width, row, 1);
         }

         FontHolder.mainFont.setColor(0);
         FontHolder.mainFont.drawString(g, items[i].getLabel(), 4, rowY + 2, 0);
      }

      FontHolder.mainFont.reset();
   }
}
