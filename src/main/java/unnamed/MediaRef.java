package unnamed;

/**
 * A media file named by a link: its server id and its file name.
 */
public class MediaRef {
   /**
    * Package-private and set from within the package; both are null until set.
    */
   String id;
   String name;

   public MediaRef() {
   }

   public String getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }
}
