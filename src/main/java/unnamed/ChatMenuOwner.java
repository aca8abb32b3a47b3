package unnamed;

/**
 * The menu a chat action was chosen from.
 */
public class ChatMenuOwner {
}
