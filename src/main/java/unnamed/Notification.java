package unnamed;

/**
 * A message sliding across the top bar; iconId above 0 picks a cell of the small icon strip.
 */
public class Notification {
   public String text;
   public int iconId;

   /**
    * Text and icon are stored as given, without any checks.
    */
   public Notification(String text, int iconId) {
      this.text = text;
      this.iconId = iconId;
   }
}
