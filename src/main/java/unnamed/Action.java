package unnamed;

/**
 * A command run by a menu item, a dialog button or a list selection.
 */
public interface Action {
   void run();
}
