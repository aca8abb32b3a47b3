/*
 * Draws and drives a scrolling list over a BuddyListBase model, which holds the items, the
 * selected index and the scroll offset. handleKey moves the selection, and paint corrects the
 * offset so the selection stays visible. The no-argument constructor builds the full-screen public
 * room list with two-line rows. The four-argument one sets the bounds and creates the ContextMenu.
 * On a BuddyListModel whose current row is a group, select toggles that group; otherwise it calls
 * onSelect.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A list of entries from a BuddyListBase, one row each with icon and label. Up and down move the
 * selection, select calls onSelect. menu holds the options of the selected entry.
 */
public class ItemListScreen extends BaseCanvas {
   public int contentWidth;
   public ContextMenu menu;
   public boolean menuShown;
   public Action pendingAction;
   protected BuddyListBase model = new BuddyListBase();
   private InputBox inputBox = new InputBox();
   /**
    * Text lines per row; rowHeight multiplies this by the font height, so 2 leaves room for a
    * room's subtitle.
    */
   private int rowLines = 1;

   /**
    * The public room list, whose options join the selected room, open the first start screen
    * when there is one, and close the list. A room's row shows its subtitle below the name.
    */
   public ItemListScreen() {
      // Delegating first sets the full-screen bounds and creates menu before the room-list
      // specifics are applied.
      this(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      this.rowLines = 2;
      this.addItem(new MenuItem(Strings.getInstance().roomLabel, new JoinRoomTask(this)));
      // The start screen item reads index 0 only after checking that at least one start screen is
      // configured.
      if (Settings.startScreens != null && Settings.startScreens.length > 0) {
         this.addItem(new MenuItem(Settings.startScreens[0].getName(), new OpenScreenTask(this)));
      }

      this.addItem(new MenuItem(Strings.getInstance().close, new Action() {
         public void run() {
            MainCanvas.hidePublicRoom();
         }
      }));
   }

   public ItemListScreen(int x, int y, int w, int h) {
      this.left = x;
      this.top = y;
      this.width = this.viewWidth = w;
      this.height = this.viewHeight = h;
      this.bottom = y + h;
      // contentWidth starts as the full width and is the width of the selection highlight drawn in
      // paint.
      this.contentWidth = w;
      this.menu = new ContextMenu(this);
   }

   /**
    * The selected room, or null when the selected row is not a room.
    */
   public static RoomEntry getSelectedRoom(ItemListScreen screen) {
      Chatable selected = screen.model.getSelected();
      return selected instanceof RoomEntry ? (RoomEntry)selected : null;
   }

   public ItemList findRoom(long roomId) {
      Chatable[] items = this.model.items;
      // Returns the first RoomEntry row with that room id, cast to ItemList; null when the model
      // has no items or none matches.
      for (int i = 0; items != null && i < items.length; ++i) {
         if (items[i] instanceof RoomEntry && ((RoomEntry)items[i]).getRoomId() == roomId) {
            return (ItemList)items[i];
         }
      }

      return null;
   }

   public InputBox getInputBox() {
      return this.inputBox;
   }

   public BuddyListBase getListModel() {
      return this.model;
   }

   public void setModel(BuddyListBase model) {
      this.model = model;
   }

   /**
    * The top of the row below the selected one.
    */
   public int getMenuY() {
      // Example: top 0, selectedIndex 5, scrollOffset 3 and a 17-pixel row give (5 - 3 + 1) * 17 =
      // 51, the bottom edge of the highlighted row.
      return this.top + (this.model.selectedIndex - this.model.scrollOffset + 1) * this.rowHeight();
   }

   /**
    * Selecting a room asks whether to join it.
    */
   protected void onSelect() {
      if (getSelectedRoom(this) != null) {
         new JoinRoomTask(this).run();
      }
   }

   public void refresh() {
      this.model.refresh();
      this.invalidate();
   }

   public void resetSelection() {
      // The offset is reset with the index so the first row is drawn at the top.
      this.model.selectedIndex = 0;
      this.model.scrollOffset = 0;
      this.invalidate();
   }

   public void closeMenu() {
      // showAt sets menuShown, and it is cleared here so the flag follows the menu.
      this.menuShown = false;
      super.closeMenu();
   }

   public void handleKey(int keyCode) {
      int count = this.model.items == null ? 0 : this.model.items.length;
      if (keyCode == -1 && count > 0) {
         // With 4 items, up from 0 gives 3 and down from 3 gives (3 + 1) % 4 = 0. With no items,
         // up and down fall through to the base class.
         this.model.selectedIndex = (this.model.selectedIndex + count - 1) % count;
      } else if (keyCode == -2 && count > 0) {
         this.model.selectedIndex = (this.model.selectedIndex + 1) % count;
      } else if ((keyCode == -5 || keyCode == Canvas.KEY_NUM5) && this.model instanceof BuddyListModel && count > 0 && ((BuddyListModel)this.model).isCurrentGroup()) {
         ((BuddyListModel)this.model).toggleGroup();
      } else if (keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
         this.onSelect();
      } else {
         // Unhandled keys return early and skip the invalidate below, leaving redrawing to the
         // base class.
         super.handleKey(keyCode);
         return;
      }

      this.invalidate();
   }

   private int rowHeight() {
      // Example: a 12-pixel font in the room list gives 2 * 12 + 5 = 29 pixels per row.
      return this.rowLines * FontHolder.normalFont.getHeight() + 5;
   }

   protected void paint(Graphics g) {
      int row = this.rowHeight();
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(this.left, this.top, this.width, this.height);
      Chatable[] items = this.model.items;
      // Rows that fit above the soft key bar; integer division drops a partial row.
      int rows = (this.height - BaseCanvas.softKeyHeight) / row;
      // Scrolling is corrected while painting. A selection above the window pulls the offset up to
      // it, and one below makes it the last visible row. Example: 5 rows, offset 0 and selection 7
      // give offset 7 - 5 + 1 = 3.
      if (this.model.selectedIndex < this.model.scrollOffset) {
         this.model.scrollOffset = this.model.selectedIndex;
      } else if (rows > 0 && this.model.selectedIndex >= this.model.scrollOffset + rows) {
         this.model.scrollOffset = this.model.selectedIndex - rows + 1;
      }

      for (int i = this.model.scrollOffset; items != null && i < items.length && i < this.model.scrollOffset + rows; ++i) {
         // A null slot draws nothing but keeps its row position, since rowY comes from i.
         if (items[i] == null) {
            continue;
         }

         int rowY = this.top + (i - this.model.scrollOffset) * row;
         if (i == this.model.selectedIndex) {
            MainCanvas.drawGlowBox(g, 40, this.left, rowY, this.contentWidth, row, 1);
         }

         Shapes.drawIcon(g, items[i].getIcon(), this.left + 4, rowY + FontHolder.normalFont.getHeight() + 2, 36);
         // A disabled room is drawn grey.
         FontHolder.normalFont.setColor(items[i] instanceof RoomEntry && ((RoomEntry)items[i]).isDisabled() ? 8421504 : 0);
         FontHolder.normalFont.drawString(g, items[i].getLabel(), this.left + 18, rowY + 2, 0);
         if (items[i] instanceof RoomEntry) {
            FontHolder.normalFont.drawString(g, ((RoomEntry)items[i]).getSubtitle(), this.left + 18, rowY + 2 + FontHolder.normalFont.getHeight(), 0);
         }
      }

      // The shared font's colour was changed per row and is set back for other screens.
      FontHolder.normalFont.reset();
   }
}
