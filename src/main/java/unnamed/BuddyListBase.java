package unnamed;

import java.util.Vector;

/**
 * The data of a list view: groups holds the groups with their entries, items the rows shown,
 * selectedIndex the selected row and scrollOffset the first row on screen.
 */
public class BuddyListBase {
   public Chatable[] groups;
   public Chatable[] items = new Chatable[0];
   public int scrollOffset;
   public int selectedIndex;
   private boolean editing;

   public BuddyListBase() {
   }

   /**
    * The selected row, or null when the list is empty.
    */
   public Chatable getSelected() {
      if (this.items == null || this.selectedIndex < 0 || this.selectedIndex >= this.items.length) {
         return null;
      }

      return this.items[this.selectedIndex];
   }

   public boolean isEditing() {
      return this.editing;
   }

   public void stopEditing() {
      this.editing = false;
   }

   /**
    * Keeps the selection inside the rows and asks for a repaint.
    */
   public void refresh() {
      int count = this.items == null ? 0 : this.items.length;
      // The upper bound is applied before the lower, so an empty list ends at 0 (-1, then 0).
      // getSelected then returns null.
      if (this.selectedIndex >= count) {
         this.selectedIndex = count - 1;
      }

      if (this.selectedIndex < 0) {
         this.selectedIndex = 0;
      }

      // This only pulls scrollOffset up to the selection; it never moves it down.
      if (this.scrollOffset > this.selectedIndex) {
         this.scrollOffset = this.selectedIndex;
      }

      MainCanvas.requestRepaint();
   }

   /**
    * Rebuilds the rows from the groups.
    */
   public void reload() {
      this.rebuildData();
   }

   /**
    * Every group followed by its entries.
    */
   protected void rebuildData() {
      Vector rows = new Vector();
      if (this.groups != null) {
         for (int i = 0; i < this.groups.length; ++i) {
            rows.addElement(this.groups[i]);
            Chatable[] children = this.groups[i].getChildren();
            for (int j = 0; children != null && j < children.length; ++j) {
               rows.addElement(children[j]);
            }
         }
      }

      this.items = new Chatable[rows.size()];
      for (int i = 0; i < this.items.length; ++i) {
         this.items[i] = (Chatable)rows.elementAt(i);
      }

      this.refresh();
   }

   public void setBuddies(ChannelItem[] buddies) {
      this.groups = buddies;
      this.reload();
   }

   public void setItems(Chatable[] items) {
      this.items = items == null ? new Chatable[0] : items;
      this.selectedIndex = 0;
      this.scrollOffset = 0;
      this.refresh();
   }

   /**
    * The contact whose id is id, or null.
    */
   public Object find(String id) {
      return this.search(id, false);
   }

   /**
    * The contact whose user id is userId, or null.
    */
   public Object findById(String userId) {
      return this.search(userId, true);
   }

   /**
    * Shown rows are searched first, then every group's children, so entries missing from items are
    * still found. The first match wins.
    */
   private Object search(String key, boolean byUser) {
      if (key == null) {
         return null;
      }

      for (int i = 0; this.items != null && i < this.items.length; ++i) {
         if (this.matches(this.items[i], key, byUser)) {
            return this.items[i];
         }
      }

      for (int i = 0; this.groups != null && i < this.groups.length; ++i) {
         Chatable[] children = this.groups[i].getChildren();
         for (int j = 0; children != null && j < children.length; ++j) {
            if (this.matches(children[j], key, byUser)) {
               return children[j];
            }
         }
      }

      return null;
   }

   private boolean matches(Chatable entry, String key, boolean byUser) {
      // Groups and other entries that are not ChatContact never match.
      if (!(entry instanceof ChatContact)) {
         return false;
      }

      // key is not null here, so an entry whose id is null never matches.
      return key.equals(byUser ? ((ChatContact)entry).getUserId() : entry.getId());
   }
}
