package unnamed;

/**
 * Options of the VIP purchase dialog.
 */
public class DialogConfig {
   /**
    * True for every new configuration unless a caller sets it false.
    */
   public boolean useDefaultNumber = true;
}
