package unnamed;

/**
 * A named list entry that groups others, such as a chat room.
 */
public class ItemList extends Chatable {
}
