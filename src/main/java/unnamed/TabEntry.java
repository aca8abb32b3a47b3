package unnamed;

/**
 * One tab of the TabBar: the screen it shows, its name for select(), its title and the icon
 * cells drawn when it is browsed past (small) or current (big). Tabs are kept sorted by order.
 */
public final class TabEntry {
   /**
    * This is the screen shown while this tab is current.
    */
   public BaseCanvas screen;
   public String name;
   public String title;
   public int smallIcon;
   public int bigIcon;
   public int order;

   /**
    * The values are stored as given, with no checks.
    */
   public TabEntry(TabBar bar, BaseCanvas screen, String name, String title, int smallIcon, int bigIcon, int order) {
      this.screen = screen;
      this.name = name;
      this.title = title;
      this.smallIcon = smallIcon;
      this.bigIcon = bigIcon;
      this.order = order;
   }
}
