package unnamed;

/**
 * The account screen a ShowInfoAction is created for.
 */
public class AccountScreen {
}
