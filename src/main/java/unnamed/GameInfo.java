package unnamed;

/**
 * One game offered in the game box.
 */
public class GameInfo {
}
