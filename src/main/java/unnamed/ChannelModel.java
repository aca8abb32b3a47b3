package unnamed;

import java.util.Vector;

/**
 * The channels of a list screen (items) and the rows shown: each channel followed by its
 * entries unless it is collapsed. selectedIndex is a row.
 */
public class ChannelModel {
   public Chatable[] items;
   public Chatable[] rows = new Chatable[0];
   public int selectedIndex;
   private boolean searching;

   /**
    * The channel whose channel id or value is id, or null.
    */
   public ChannelItem findChannel(String id) {
      // A null id or a model with no items gives null.
      for (int i = 0; id != null && this.items != null && i < this.items.length; ++i) {
         if (this.items[i] instanceof ChannelItem && (id.equals(this.items[i].channelId) || id.equals(this.items[i].getValue()))) {
            return (ChannelItem)this.items[i];
         }
      }

      return null;
   }

   public boolean isSearching() {
      return this.searching;
   }

   /**
    * Rebuilds the rows, keeps the selection inside them and asks for a repaint.
    */
   public void refresh() {
      Vector shown = new Vector();
      for (int i = 0; this.items != null && i < this.items.length; ++i) {
         shown.addElement(this.items[i]);
         Chatable[] children = this.items[i].getChildren();
         // Only a collapsed channel hides its children; non-channel items always show theirs.
         boolean open = !(this.items[i] instanceof ChannelItem) || !((ChannelItem)this.items[i]).isCollapsed();
         for (int j = 0; open && children != null && j < children.length; ++j) {
            shown.addElement(children[j]);
         }
      }

      this.rows = new Chatable[shown.size()];
      shown.copyInto(this.rows);
      // Clamps the selection into the rows. With no rows it ends at 0, which getSelected treats as
      // none.
      if (this.selectedIndex >= this.rows.length) {
         this.selectedIndex = this.rows.length - 1;
      }

      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      MainCanvas.requestRepaint();
   }

   /**
    * The selected row, or null when there are none.
    */
   public Object getSelected() {
      return this.selectedIndex < this.rows.length ? this.rows[this.selectedIndex] : null;
   }

   /**
    * The channel holding the selected row, or the selected row itself when it is a channel.
    */
   public Chatable getSelectedParent() {
      // Walks up from the selection to the nearest channel row. With no rows it falls through and
      // returns null.
      for (int i = this.selectedIndex; i >= 0 && i < this.rows.length; --i) {
         if (this.rows[i] instanceof ChannelItem) {
            return this.rows[i];
         }
      }

      return (Chatable)this.getSelected();
   }
}
