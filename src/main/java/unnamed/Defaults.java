package unnamed;

/**
 * Built-in default values.
 */
public class Defaults {

    /** Default server addresses (dotted IPv4, as MediaCache checks them): this machine. */
    public static String[] hosts = { "127.0.0.1" };

    /** Default server port of the sign-in form. */
    public static String port = "7070";
}
