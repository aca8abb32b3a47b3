package unnamed;

/**
 * Account id sent with ad requests; set at login.
 */
public class Ad {

    /**
     * Static, so it holds one account at a time. It is null until a login sets it.
     */
    public static String accountId;
}
