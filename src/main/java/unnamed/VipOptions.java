package unnamed;

/**
 * The VIP codes offered and the index of the chosen one.
 */
public class VipOptions {
   public Object[] codes;
   /**
    * This is an index into codes; 0 chooses the first code.
    */
   public int selected = 0;
}
