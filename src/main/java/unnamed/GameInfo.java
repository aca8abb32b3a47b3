package unnamed;

/**
 * One game offered in the game box: its id, name and description.
 */
public class GameInfo {
   /**
    * Sent to the server when the game is opened.
    */
   String id;
   String name;
   String description;

   public GameInfo(String id, String name, String description) {
      this.id = id;
      this.name = name;
      this.description = description;
   }
}
