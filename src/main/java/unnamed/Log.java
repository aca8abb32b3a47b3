package unnamed;

/**
 * Debug output to System.out, one line per call in the form "[Tag] text", where Tag is the short
 * name of the given class.
 */
public class Log {

    /**
     * Same output as write(); text is printed as given, "null" included.
     */
    public static void debug(Class c, String text) {
        print(tag(c), text);
    }

    public static void debug(Class c, Object o) {
        print(tag(c), String.valueOf(o));
    }

    /**
     * Prints the throwable and its stack trace.
     */
    public static void debug(Class c, Throwable t) {
        // A null throwable prints as "null" and no stack trace follows.
        print(tag(c), String.valueOf(t));
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static void error(Class c, Throwable t) {
        print(tag(c), "Error: " + String.valueOf(t));
        if (t != null) {
            t.printStackTrace();
        }
    }

    public static void message(String text) {
        print("Log", text);
    }

    public static void write(Class c, String text) {
        print(tag(c), text);
    }

    /**
     * Null class gives "Log"; otherwise the text after the last dot, e.g. "unnamed.Menu" gives
     * "Menu".
     */
    private static String tag(Class c) {
        if (c == null) {
            return "Log";
        }
        String name = c.getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            name = name.substring(dot + 1);
        }
        return name;
    }

    private static void print(String tag, String text) {
        System.out.println(new StringBuffer("[").append(tag).append("] ").append(text).toString());
    }
}
