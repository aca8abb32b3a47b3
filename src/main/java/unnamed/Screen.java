package unnamed;

/**
 * The screen a SendDoneTask is created for.
 */
public class Screen {
}
