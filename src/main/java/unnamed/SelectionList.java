package unnamed;

/**
 * A list of choices and the chosen index.
 */
public class SelectionList {
   public Object[] items;
   /**
    * SendToSelectedAction reads items[selectedIndex] and casts it to ChatContact.
    */
   public int selectedIndex;
}
