package unnamed;

/**
 * Stored chat history: the lines of past conversations and the names of the chats that were
 * open at the last exit.
 */
public class HistoryStore {
   private static HistoryStore instance;

   public static HistoryStore getInstance() {
      if (instance == null) {
         instance = new HistoryStore();
      }

      return instance;
   }

   /**
    * The stored lines of the chat with userId, or null when there are none.
    */
   public HistoryEntry[] getHistory(String userId) {
      return null;
   }

   /**
    * The login name followed by the ids of the chats to reopen, or null when nothing is stored.
    */
   public String[] loadNames() {
      return null;
   }
}
