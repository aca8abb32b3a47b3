package unnamed;

/**
 * The options of the selected entry of an ItemListScreen. showAt opens them as the screen's
 * popup menu.
 */
public class ContextMenu {
   public EntryList entries;
   private ItemListScreen owner;

   public ContextMenu(ItemListScreen owner) {
      this.owner = owner;
   }

   public void add(MenuItem item) {
      if (this.entries == null) {
         this.entries = new EntryList();
      }

      this.entries.add(item);
   }

   public void showAt(int x, int y) {
      if (this.entries == null) {
         return;
      }

      EntryList items = this.entries;
      this.owner.clearMenu();
      for (int i = 0; i < items.size(); ++i) {
         this.owner.addItem((MenuItem)items.get(i));
      }

      this.owner.menuShown = true;
      this.owner.openMenu(x, y);
   }
}
