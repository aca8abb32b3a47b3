package unnamed;

/**
 * A group of entries (type 2): a buddy group or a channel. hasMore is 1 while the server has
 * further pages; hiddenCount is subtracted from the online count shown.
 */
public class ChannelItem extends Chatable {
   public int hasMore;
   public int hiddenCount;
   private boolean collapsed;
   private boolean loading;
   private int status;

   public ChannelItem() {
      // Type 2 marks a group; ChatContact uses 1.
      this.type = 2;
   }

   public void addChild(Chatable child) {
      // A null child array counts as empty.
      int count = this.children == null ? 0 : this.children.length;
      // Each add copies into an array one longer, e.g. 3 children become 4.
      Chatable[] grown = new Chatable[count + 1];
      for (int i = 0; i < count; ++i) {
         grown[i] = this.children[i];
      }

      grown[count] = child;
      this.children = grown;
   }

   /**
    * Removes the first occurrence of child; nothing happens when it is not a child.
    */
   public void removeChild(Chatable child) {
      if (this.children == null) {
         return;
      }

      for (int i = 0; i < this.children.length; ++i) {
         // Matching is by identity, not equals.
         if (this.children[i] == child) {
            // Removing the only child leaves an empty array, not null.
            Chatable[] shrunk = new Chatable[this.children.length - 1];
            for (int j = 0, k = 0; j < this.children.length; ++j) {
               if (j != i) {
                  shrunk[k++] = this.children[j];
               }
            }

            this.children = shrunk;
            return;
         }
      }
   }

   public String getGroupId() {
      // The id wins; the channel id is used only when no id is set.
      return this.id != null ? this.id : this.channelId;
   }

   public boolean isCollapsed() {
      return this.collapsed;
   }

   public void setCollapsed(boolean collapsed) {
      this.collapsed = collapsed;
   }

   /**
    * Clears the label, icon and display id built for the list.
    */
   public void resetState() {
      // Children, collapsed state and loading state are kept.
      this.label = null;
      this.icon = 0;
      this.displayId = null;
   }

   public void setLoading(boolean loading) {
      this.loading = loading;
   }

   public void setStatus(int status) {
      this.status = status;
   }
}
