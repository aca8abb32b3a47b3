package unnamed;

/**
 * Name and password of the last account used to log in.
 */
public class LastLogin {

    /**
     * Static, so one value is shared program-wide; null until set.
     */
    public static String name;

    public static String password;
}
