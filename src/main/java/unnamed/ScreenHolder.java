package unnamed;

/**
 * Holds the displayable a SetCurrentAction goes back to.
 */
public class ScreenHolder {
}
