package unnamed;

/**
 * A running game (MainCanvas.gameScreen).
 */
public class GameScreen extends BaseCanvas {
}
