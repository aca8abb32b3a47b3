/*
 * Turns the listed photo box entries into ChannelItem objects in the shared ChannelModel, then
 * shows the flattened rows that the model builds. Key presses move the selection or act on the
 * selected row. While a menu is open or there are no rows, keys go to BaseListScreen. paint draws
 * only the rows that fit above the soft keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The photo box: its channels, each opened to its entries a page at a time, the paging entry
 * last. Select opens a channel (or collapses an opened one), the paging entry fetches the next
 * page, and an entry shows its photo; the options act on the selected entry.
 */
public class ChannelListScreen extends BaseListScreen {
   private CacheEntry[] channels;

   public ChannelListScreen(CacheEntry[] entries) {
      Strings texts = Strings.getInstance();
      this.channels = entries;
      this.addItem(new MenuItem(texts.openItemLabel, new Action() {
         public void run() {
            openPhoto();
         }
      }));
      this.addItem(new MenuItem(texts.detailsLabel, new Action() {
         public void run() {
            if (model.getSelected() instanceof CacheEntry) {
               MainCanvas.showPhotoDetail((CacheEntry)model.getSelected());
            }
         }
      }));
      this.addItem(new MenuItem(texts.saveOwnerLabel, new SaveOwnerAction(this)));
      this.addItem(new MenuItem(texts.refreshLabel, new RefreshChannelAction(this)));
      this.addItem(new MenuItem(texts.backLabel, new GoBackAction(this)));
   }

   /**
    * Turns the entries the server listed into the channels, once.
    */
   protected void loadChannels(int x, int y) {
      // The null check converts the entries once. Later calls only rebuild the rows, so the
      // existing ChannelItem objects keep their collapsed state and loaded children.
      if (this.model.items == null) {
         this.model.items = new Chatable[this.channels.length];
         for (int i = 0; i < this.channels.length; ++i) {
            ChannelItem channel = new ChannelItem();
            // channelId and value both carry the entry's value, so ChannelModel.findChannel
            // matches the channel by either one.
            channel.channelId = this.channels[i].getValue();
            channel.setValue(this.channels[i].getValue());
            channel.setName(this.channels[i].getName());
            this.model.items[i] = channel;
         }
      }

      this.model.refresh();
   }

   private void openPhoto() {
      Object selected = this.model.getSelected();
      // Only selectable CacheEntry rows open a photo. Non-selectable entries are left to
      // ChannelSelectAction.
      if (selected instanceof CacheEntry && ((CacheEntry)selected).selectable) {
         LinkAction link = new LinkAction("openphoto", null, null);
         link.media = new MediaRef();
         link.media.id = ((CacheEntry)selected).getValue();
         link.media.name = ((CacheEntry)selected).getName();
         MainCanvas.handleLinkAction(link, MainCanvas.getInstance(), true);
      }
   }

   /**
    * Redraws the entry whose key has changed.
    */
   public void updateItem(String key, Object tag) {
      // key and tag are ignored: every row is rebuilt and the screen repainted.
      this.model.refresh();
      this.invalidate();
   }

   public void handleKeyAction(int keyCode) {
      int count = this.model.rows.length;
      Object selected = this.model.getSelected();
      if (this.menuState != 0 || count == 0) {
         super.handleKeyAction(keyCode);
      } else if (keyCode == -1 || keyCode == -2) {
         // The selection wraps around. With 5 rows, up (-1) from 0 gives (0+4)%5 = 4, and down
         // (-2) from 4 gives (4+1)%5 = 0.
         this.model.selectedIndex = (this.model.selectedIndex + (keyCode == -1 ? count - 1 : 1)) % count;
      } else if (keyCode == -5 && selected instanceof ChannelItem && ((ChannelItem)selected).getChildren() != null) {
         ((ChannelItem)selected).setCollapsed(!((ChannelItem)selected).isCollapsed());
         // Rebuilding the rows makes the toggled channel's children appear or disappear at once.
         this.model.refresh();
      } else if (keyCode == -5 && selected instanceof CacheEntry && ((CacheEntry)selected).selectable) {
         this.openPhoto();
      } else if (keyCode == -5) {
         new ChannelSelectAction(this).run();
      } else {
         super.handleKeyAction(keyCode);
      }

      this.invalidate();
   }

   protected void paint(Graphics g) {
      int row = FontHolder.mainFont.getHeight() + 5;
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      Chatable[] rows = this.model.rows;
      int visible = (MainCanvas.screenHeight - BaseCanvas.softKeyHeight) / row;
      // Once the selection passes the first screen, it becomes the last visible row. With visible
      // 6 and selectedIndex 8, first is 3, so rows 3 to 8 are drawn.
      int first = this.model.selectedIndex >= visible ? this.model.selectedIndex - visible + 1 : 0;
      for (int i = first; i < rows.length && i < first + visible; ++i) {
         int rowY = (i - first) * row;
         boolean channel = rows[i] instanceof ChannelItem;
         if (i == this.model.selectedIndex) {
            MainCanvas.drawGlowBox(g, 40, 0, rowY, this.width, row, 1);
         }

         if (channel) {
            // A channel that is collapsed or has no children yet shows icon -7; an opened one
            // shows -6.
            Shapes.drawIcon(g, ((ChannelItem)rows[i]).isCollapsed() || rows[i].getChildren() == null ? -7 : -6, 4, rowY + row - 3, 36);
         }

         FontHolder.mainFont.setColor(0);
         // Channel names start at x 18 and entries at 24, so entries read as indented under their
         // channel.
         FontHolder.mainFont.drawString(g, rows[i].getName(), channel ? 18 : 24, rowY + 2, 0);
      }

      FontHolder.mainFont.reset();
   }
}
