package unnamed;

/**
 * One entry of MainCanvas.entries.
 */
public class ListEntry {
}
