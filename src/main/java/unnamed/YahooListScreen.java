package unnamed;

/**
 * The list screen of the second chat network's contacts; its options open a chat and leave
 * that network.
 */
public class YahooListScreen extends BuddyListScreen {

   public YahooListScreen() {
      // Only the first item built by the parent is kept. It is added again, followed by a logout
      // item.
      this.form.items = new MenuItem[]{this.form.items[0]};
      this.addItem(this.form.items[0]);
      this.addItem(new MenuItem(Strings.getInstance().logoutLabel, new Action() {
         public void run() {
            Network.getInstance().logout((byte)1);
         }
      }));
   }
}
