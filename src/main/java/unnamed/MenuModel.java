package unnamed;

import java.util.Vector;

/**
 * The entries of a Menu and its selection.
 */
public class MenuModel {
   public Vector entries = new Vector();
   public int selectedIndex = 0;
   public boolean changed = false;

   public boolean contains(ChatContact contact) {
      return this.entries.indexOf(contact) >= 0;
   }

   /**
    * The selected entry, or null when the menu is empty.
    */
   public Chatable getCurrent() {
      if (this.entries.size() == 0) {
         return null;
      }

      // A stale index is clamped to the last entry and stays clamped.
      if (this.selectedIndex >= this.entries.size()) {
         this.selectedIndex = this.entries.size() - 1;
      }

      return (Chatable)this.entries.elementAt(this.selectedIndex);
   }

   public void notifyChanged() {
      // Only flags and repaints; Menu.paint clears the flag again.
      this.changed = true;
      MainCanvas.requestRepaint();
   }
}
