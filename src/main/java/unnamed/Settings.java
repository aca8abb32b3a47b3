/*
 * Program-wide state is kept in public static fields that other classes read and write directly.
 * There are no methods, so nothing orders updates or guards concurrent access. Every field starts
 * at the value set here and lives only in memory, except history, which
 * SettingsStore.loadExtraData replaces and saveExtraData writes out one record per string.
 */
package unnamed;

import java.util.Vector;

/**
 * Program-wide settings and state flags.
 */
public class Settings {

    public static String[] aliasKeys = null;
    public static String[] aliasValues = null;

    public static boolean autoPlayMedia = false;
    public static boolean autoReconnect = false;
    public static boolean compactLayout = false;
    public static boolean confirmEnabled = true;
    public static boolean extraEnabled = false;
    public static boolean historyEnabled = true;
    public static boolean imageViewOpen = false;
    public static boolean loggingIn = false;
    public static boolean notificationsEnabled = true;
    public static boolean pingEnabled = true;
    public static boolean restoreChats = true;
    public static boolean selectionPending = false;
    public static boolean syncEnabled = true;

    public static int captureMode = 0;
    public static String currentRoom = null;

    /** History entries (Strings), filled by SettingsStore.loadExtraData(). */
    public static Vector history = new Vector();

    public static int latestGameListVersion = 0;

    /**
     * Null until something assigns it, so every reader has to check for null before using it.
     */
    public static String[] primaryData = null;
    public static String[] secondaryData = null;

    public static LinkAction[] services = null;
    public static String servicesTitle = null;
    public static LinkAction[] startScreens = null;

    public static String[] snapshotEncodings = null;
}
