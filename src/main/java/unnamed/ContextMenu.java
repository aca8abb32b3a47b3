package unnamed;

import java.util.Vector;

/**
 * The options of the selected entry of an ItemListScreen. showAt opens them as the screen's
 * popup menu.
 */
public class ContextMenu {
   public Vector entries;
   private ItemListScreen owner;

   public ContextMenu(ItemListScreen owner) {
      this.owner = owner;
   }

   public void add(MenuItem item) {
      if (this.entries == null) {
         this.entries = new Vector();
      }

      this.entries.addElement(item);
   }

   /**
    * Does nothing while no entry was ever added; otherwise the owner's menu is cleared first, so
    * it holds exactly these entries in the order added.
    */
   public void showAt(int x, int y) {
      if (this.entries == null) {
         return;
      }

      Vector items = this.entries;
      this.owner.clearMenu();
      for (int i = 0; i < items.size(); ++i) {
         this.owner.addItem((MenuItem)items.elementAt(i));
      }

      this.owner.menuShown = true;
      this.owner.openMenu(x, y);
   }
}
