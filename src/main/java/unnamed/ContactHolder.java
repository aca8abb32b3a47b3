package unnamed;

/**
 * The screen holding a contact about to be saved.
 */
public class ContactHolder {
}
