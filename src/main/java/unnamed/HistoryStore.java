package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Stored chat history: the lines of past conversations in the record store "ola_history" (a
 * record a line: user id, direction, sender, text), and in "ola_chats" the login name followed
 * by the ids of the chats to reopen at the next start.
 */
public class HistoryStore {
   /**
    * getHistory returns at most this many lines, the newest; older records stay in the store.
    */
   private static final int KEPT_LINES = 20;
   private static HistoryStore instance;

   /**
    * Created on first call, without locking.
    */
   public static HistoryStore getInstance() {
      if (instance == null) {
         instance = new HistoryStore();
      }

      return instance;
   }

   /**
    * Keeps a line of the chat with userId (direction 0: sent by the user) and the chat among
    * those to reopen.
    */
   public void add(String userId, int direction, String sender, String text) {
      // Any failure, such as a null userId, is only logged; the line or the name list may then be
      // left unwritten.
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeUTF(userId);
         out.writeByte(direction);
         // Null sender and text are stored as empty strings, as writeUTF cannot write null.
         out.writeUTF(sender == null ? "" : sender);
         out.writeUTF(text == null ? "" : text);
         // Each line is appended as a new record, never replaced, so record id order is the order
         // lines were added.
         write("ola_history", bytes.toByteArray(), false);
         String[] names = this.loadNames();
         // The list belongs to one login: when missing or stored for another login name, it
         // restarts with the current name alone, dropping the old ids.
         if (names == null || !names[0].equals(MainCanvas.loginName)) {
            names = new String[]{MainCanvas.loginName};
         }

         // Index 0 is the login name, so ids are compared from 1; an id already listed ends the
         // call without rewriting.
         for (int i = 1; i < names.length; ++i) {
            if (names[i].equals(userId)) {
               return;
            }
         }

         // Example: [me, a] with b added becomes [me, a, b].
         String[] more = new String[names.length + 1];
         System.arraycopy(names, 0, more, 0, names.length);
         more[names.length] = userId;
         this.saveNames(more);
      } catch (Exception ex) {
         Log.debug(HistoryStore.class, ex);
      }
   }

   /**
    * Takes a closed chat off the chats to reopen; its lines stay.
    */
   public void forget(String userId) {
      // With nothing stored nothing changes. Index 0 is always kept, even if it equals userId;
      // every later match is removed.
      String[] names = this.loadNames();
      if (names == null) {
         return;
      }

      Vector kept = new Vector();
      for (int i = 0; i < names.length; ++i) {
         if (i == 0 || !names[i].equals(userId)) {
            kept.addElement(names[i]);
         }
      }

      String[] left = new String[kept.size()];
      kept.copyInto(left);
      this.saveNames(left);
   }

   /**
    * The last stored lines of the chat with userId, or null when there are none.
    */
   public HistoryEntry[] getHistory(String userId) {
      Vector found = new Vector();
      try {
         RecordStore store = RecordStore.openRecordStore("ola_history", true);
         try {
            // A record id with no record throws, which ends the whole scan; lines found before it
            // are still returned.
            for (int id = 1; id < store.getNextRecordID(); ++id) {
               DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
               // For other chats only the user id is read; the rest of the record is skipped.
               if (in.readUTF().equals(userId)) {
                  HistoryEntry entry = new HistoryEntry();
                  entry.direction = in.readByte();
                  entry.sender = in.readUTF();
                  entry.text = in.readUTF();
                  found.addElement(entry);
               }
            }
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception ex) {
         Log.debug(HistoryStore.class, ex);
      }

      // No lines, or a failure before any was read, gives null rather than an empty array.
      if (found.size() == 0) {
         return null;
      }

      int first = found.size() > KEPT_LINES ? found.size() - KEPT_LINES : 0;
      HistoryEntry[] lines = new HistoryEntry[found.size() - first];
      for (int i = 0; i < lines.length; ++i) {
         lines[i] = (HistoryEntry)found.elementAt(first + i);
      }

      return lines;
   }

   /**
    * The login name followed by the ids of the chats to reopen, or null when nothing is stored.
    */
   public String[] loadNames() {
      try {
         RecordStore store = RecordStore.openRecordStore("ola_chats", true);
         try {
            // An empty store means no names; only record 1 is ever read.
            if (store.getNumRecords() == 0) {
               return null;
            }

            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            // The count comes first as a short, as saveNames writes it.
            String[] names = new String[in.readShort()];
            for (int i = 0; i < names.length; ++i) {
               names[i] = in.readUTF();
            }

            return names;
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception ex) {
         // Any read error counts as nothing stored and is not logged.
         return null;
      }
   }

   private void saveNames(String[] names) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         // writeShort keeps only 16 bits and readShort is signed, so a list reads back as written
         // only below 32768 names.
         out.writeShort(names.length);
         for (int i = 0; i < names.length; ++i) {
            out.writeUTF(names[i]);
         }

         write("ola_chats", bytes.toByteArray(), true);
      } catch (Exception ex) {
         Log.debug(HistoryStore.class, ex);
      }
   }

   /**
    * replaceFirst overwrites record 1 once the store has any record; otherwise a new record is
    * added. The store is closed even when writing throws.
    */
   private static void write(String name, byte[] data, boolean replaceFirst) throws Exception {
      RecordStore store = RecordStore.openRecordStore(name, true);
      try {
         if (replaceFirst && store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }
      } finally {
         store.closeRecordStore();
      }
   }
}
