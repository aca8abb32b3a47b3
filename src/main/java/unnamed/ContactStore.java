package unnamed;

/**
 * The contacts and chats the network layer reports to.
 */
public class ContactStore {
   public ContactStore() {
   }
}
