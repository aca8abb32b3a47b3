package unnamed;

/**
 * The game box tab ("gameBox"): the games the server offers.
 */
public class GameBoxScreen extends BaseCanvas {
   private GameInfo[] games;

   public GameBoxScreen(GameInfo[] games) {
      this.games = games;
   }
}
