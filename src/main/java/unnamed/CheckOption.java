package unnamed;

/**
 * A setting shown with a check box.
 */
public class CheckOption {
   /**
    * Every option starts unchecked.
    */
   public boolean checked = false;
}
