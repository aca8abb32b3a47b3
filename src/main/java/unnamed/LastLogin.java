package unnamed;

/**
 * Name and value of the last account used to log in.
 */
public class LastLogin {

    public static String name;

    public static String value;
}
