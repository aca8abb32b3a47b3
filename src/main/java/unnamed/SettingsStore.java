package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Persisted settings. values holds 50 string slots kept in one record of the "ola_settings"
 * record store; they are loaded when the class is loaded. Slot meanings: 10 theme index, 11
 * refresh interval, 12 sound ("0" = off), 13 vibrate ("0" = off), 15 timestamps ("0" = off), 16
 * language ("1" = second language), 22 key remapping ("1" = on), 24 compact layout ("0" = on),
 * 28 last-seen time, 29 retry limit, 34 game list version, 35 max photo bytes, 36 max video
 * pixels, 37 capture mode, 41 notifications ("0" = off), 43 restore chats ("0" = off), 44 auto
 * reconnect ("1" = on).
 */
public class SettingsStore {

    private static final int SIZE = 50;

    private static final String SETTINGS_STORE = "ola_settings";
    private static final String PRIMARY_STORE = "ola_primary";
    private static final String SECONDARY_STORE = "ola_secondary";
    private static final String EXTRA_STORE = "ola_extra";

    /**
     * Indexed by slot number (see the class comment). A null slot is saved as absent and reads
     * back as the default.
     */
    public static String[] values = new String[SIZE];

    private static SettingsStore instance = null;

    static {
        // Runs when the class loads, so values is filled before getInstance or any direct read of
        // values.
        load();
    }

    private SettingsStore() {
    }

    /**
     * The values are already loaded when the class is loaded, so this does not read the store
     * again.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Resets every slot to its default, then takes every non-null slot found in the store.
     */
    public static void load() {
        // Defaults go in first, so slots the record lacks or holds as null keep them.
        setDefaults();
        RecordStore store = null;
        try {
            // With false, a missing store throws; the throw is caught and only the defaults
            // remain.
            store = RecordStore.openRecordStore(SETTINGS_STORE, false);
            int id = firstRecordId(store);
            if (id > 0) {
                byte[] data = store.getRecord(id);
                if (data != null && data.length > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                    // count may differ from SIZE. Slots beyond SIZE are still read, so the stream
                    // stays aligned, and are then dropped. Slots past count keep their defaults.
                    int count = in.readInt();
                    for (int i = 0; i < count; i++) {
                        String value = null;
                        if (in.readBoolean()) {
                            value = in.readUTF();
                        }
                        if (i < SIZE && value != null) {
                            values[i] = value;
                        }
                    }
                    in.close();
                }
            }
        } catch (Throwable t) {
        } finally {
            close(store);
        }
    }

    /**
     * Per the class comment, "1" in slot 24 means compact layout off, 41 and 43 start on, and 44
     * starts off. Slots 28 to 36 start as empty strings, so they are saved as present.
     */
    private static void setDefaults() {
        for (int i = 0; i < SIZE; i++) {
            values[i] = null;
        }
        values[24] = "1";
        values[28] = "";
        values[29] = "";
        values[34] = "";
        values[35] = "";
        values[36] = "";
        values[41] = "1";
        values[43] = "1";
        values[44] = "0";
    }

    /**
     * Writes all slots to the store as one record: the slot count, then for each slot a flag
     * (false for null) followed by the text when present.
     */
    public void save() {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // load reads this back as count.
            out.writeInt(values.length);
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    out.writeBoolean(false);
                } else {
                    out.writeBoolean(true);
                    out.writeUTF(values[i]);
                }
            }
            // Flushed before toByteArray so every written byte is in the array.
            out.flush();
            byte[] data = bytes.toByteArray();
            out.close();

            // true creates the store on the first save.
            store = RecordStore.openRecordStore(SETTINGS_STORE, true);
            // Overwrites the lowest-id record, the one load reads, so a save never adds a second
            // settings record.
            int id = firstRecordId(store);
            if (id > 0) {
                store.setRecord(id, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Throwable t) {
            Log.error(SettingsStore.class, t);
        } finally {
            close(store);
        }
    }

    /**
     * The strings of the "ola_primary" store, one per record; null when the store is missing or
     * empty.
     */
    public static String[] loadPrimaryData() {
        return toArray(readStrings(PRIMARY_STORE));
    }

    /**
     * The strings of the "ola_secondary" store, one per record; null when the store is missing or
     * empty.
     */
    public static String[] loadSecondaryData() {
        return toArray(readStrings(SECONDARY_STORE));
    }

    /**
     * Fills Settings.history with the strings of the "ola_extra" store, one per record; an empty
     * Vector when there are none.
     */
    public static void loadExtraData() {
        Settings.history = readStrings(EXTRA_STORE);
    }

    /**
     * Keeps Settings.history in the extra store, a record a string.
     */
    public static void saveExtraData() {
        // The store is deleted and rebuilt, so entries no longer in history go too. A missing
        // store throws on delete, and that is ignored.
        try {
            try {
                RecordStore.deleteRecordStore(EXTRA_STORE);
            } catch (Exception missing) {
            }
            RecordStore store = RecordStore.openRecordStore(EXTRA_STORE, true);
            for (int i = 0; i < Settings.history.size(); i++) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Each record holds one writeUTF string, the form readStrings expects. Every
                // element must be a String or the cast throws.
                new DataOutputStream(bytes).writeUTF((String) Settings.history.elementAt(i));
                store.addRecord(bytes.toByteArray(), 0, bytes.size());
            }
            store.closeRecordStore();
        } catch (Exception e) {
            Log.debug(SettingsStore.class, e);
        }
    }

    /**
     * An empty Vector becomes null, not a zero-length array, so callers test for null.
     */
    private static String[] toArray(Vector list) {
        if (list.size() == 0) {
            return null;
        }
        String[] result = new String[list.size()];
        list.copyInto(result);
        return result;
    }

    /**
     * Reads one UTF string from each record of the store, in record id order. Unreadable records
     * are skipped; a missing store gives an empty Vector.
     */
    private static Vector readStrings(String name) {
        Vector list = new Vector();
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            // Every id from 1 below the next free id is tried. Ids of deleted records throw in
            // getRecord and are skipped.
            int next = store.getNextRecordID();
            for (int id = 1; id < next; id++) {
                try {
                    byte[] data = store.getRecord(id);
                    // Empty records add nothing, so the list can be shorter than the record count.
                    if (data != null && data.length > 0) {
                        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                        list.addElement(in.readUTF());
                        in.close();
                    }
                } catch (Throwable t) {
                }
            }
        } catch (Throwable t) {
        } finally {
            close(store);
        }
        return list;
    }

    /**
     * Returns the lowest record id present, or -1 for an empty store. Every id is compared, so the
     * enumeration order does not matter.
     */
    private static int firstRecordId(RecordStore store) throws Exception {
        if (store.getNumRecords() == 0) {
            return -1;
        }
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            int first = -1;
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                if (first < 0 || id < first) {
                    first = id;
                }
            }
            return first;
        } finally {
            // Releases the enumeration even when nextRecordId throws.
            records.destroy();
        }
    }

    /**
     * Close errors are swallowed so they never replace the caller's result or exception.
     */
    private static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Throwable t) {
            }
        }
    }
}
