package unnamed;

/**
 * The channels of a list screen and the selected row. items holds the top-level entries; a
 * channel's entries are its children.
 */
public class ChannelModel {
   public Chatable[] items;
   public int selectedIndex;
   private boolean searching;

   /**
    * The channel whose channel id or value is id, or null.
    */
   public ChannelItem findChannel(String id) {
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
    * Keeps the selection inside the list and asks for a repaint.
    */
   public void refresh() {
      int count = this.items == null ? 0 : this.items.length;
      if (this.selectedIndex >= count) {
         this.selectedIndex = count - 1;
      }

      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      MainCanvas.requestRepaint();
   }

   /**
    * The selected entry, or null when the list is empty.
    */
   public Object getSelected() {
      if (this.items == null || this.selectedIndex < 0 || this.selectedIndex >= this.items.length) {
         return null;
      }

      return this.items[this.selectedIndex];
   }

   /**
    * The top-level entry holding the selected one, or the selected entry itself when it is a
    * top-level entry.
    */
   public Chatable getSelectedParent() {
      Object selected = this.getSelected();
      if (selected == null) {
         return null;
      }

      for (int i = 0; i < this.items.length; ++i) {
         Chatable[] children = this.items[i].getChildren();
         for (int j = 0; children != null && j < children.length; ++j) {
            if (children[j] == selected) {
               return this.items[i];
            }
         }
      }

      return (Chatable)selected;
   }
}
