package unnamed;

/**
 * The list screen of the second chat network's contacts.
 */
public class YahooListScreen extends BaseListScreen2 {

   public YahooListScreen() {
   }
}
