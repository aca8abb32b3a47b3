package unnamed;

import java.util.Vector;

/**
 * The connection to the chat server. Each request method sends one request; replies reach the
 * screens through MainCanvas and the ContactStore.
 */
public class Network {
   private static Network instance;
   public Vector sessions = new Vector();
   private ContactStore contactStore;

   public static Network getInstance() {
      if (instance == null) {
         instance = new Network();
      }

      return instance;
   }

   public void setContactStore(ContactStore contactStore) {
      this.contactStore = contactStore;
   }

   public void addFriend(String name, String id) {
   }

   public void applyItem(String name, short index) {
   }

   public void deleteMePost(String postId) {
   }

   public void deleteUser(String userName) {
   }

   public void downloadMedia(String mediaId) {
   }

   public void joinRoom(long roomId, String roomName, short roomType) {
   }

   public void leaveConference(long conferenceId, short protocol) {
   }

   public void leaveRoom(long roomId, short protocol) {
   }

   public void loginWith(String name) {
   }

   public void logout() {
   }

   public void notifyMedia(long captureTime) {
   }

   public void ping() {
   }

   public void removeItem(String name, short index) {
   }

   public void requestContact(String contactId) {
   }

   public void requestItems(long channelId, int offset) {
   }

   public void requestList(byte listType) {
   }

   public void requestMeScreen(String owner, int page, boolean own) {
   }

   public void requestRoom(long roomId, short protocol) {
   }

   public void requestRss(String url) {
   }

   public void requestUpdate(String[] names, short status) {
   }

   public void requestUserInfo(String userId, short protocol) {
   }

   public void selectItem(String name, short index) {
   }

   public void sendChatMessage(String[] to, String text, short group) {
   }

   public void sendConferenceMessage(String[] to, String text, short group) {
   }

   public void sendMedia(String name, short type) {
   }

   public void sendMessage(String[] to, String text, short type) {
   }

   public void sendRoomMessage(long roomId, String text, short type) {
   }

   public void signIn(String user, String password, String domain, String email, Long port, String server) {
   }

   public void sync() {
   }

   public void updateItem(String name, short index) {
   }

   public void uploadImage(byte[] data, boolean saveToServer) {
   }
}
