package unnamed;

/**
 * One entry of a popup or list menu. closesMenu false keeps the popup open after the action runs.
 */
public class MenuItem {
   public String label;
   public Action action;
   /**
    * Both flags start true; clear them after construction where needed.
    */
   public boolean closesMenu = true;
   public boolean enabled = true;

   public MenuItem(String label, Action action) {
      this.label = label;
      this.action = action;
   }
}
