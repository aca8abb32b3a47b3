/*
 * Keeps one shared instance that owns the socket and exchanges the frames described below. signIn
 * stores the server, port and account, drops any old connection and starts run on a new thread.
 * run opens the socket, writes any requests that send queued meanwhile, then loops reading frames
 * and passing each one to the ContactStore's receive. If opening fails, or reading fails without a
 * logout or a newer connection being the cause, the store's connectionLost is called. Every
 * request method builds its argument strings and goes through send, which either writes at once or
 * queues.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The client side of the program's protocol, over one "socket://server:port" connection. Both
 * ways a frame is writeUTF(command), writeShort(n), n times writeUTF(arg), writeInt(length) and
 * length bytes of data. A reader thread hands every frame from the server to the ContactStore;
 * the README lists the commands. pageMarks holds a mark for the personal page's page shown and
 * one for each later page.
 */
public class Network implements Runnable {
   /**
    * Created on first use by getInstance and shared by every caller.
    */
   private static Network instance;
   public Vector pageMarks = new Vector();
   private ContactStore contactStore;
   private StreamConnection connection;
   private DataInputStream in;
   private DataOutputStream out;
   private String server;
   private long port;
   private String user;
   private String password;
   /**
    * Frames sent while the connection was still opening; run writes them in order once the streams
    * exist, and drop discards them.
    */
   private Vector pending = new Vector();
   /**
    * Raised during logout and while signIn replaces a connection, so the read failure that follows
    * is not reported as a lost connection and send stops queueing.
    */
   private boolean closing;

   public static Network getInstance() {
      if (instance == null) {
         instance = new Network();
      }

      return instance;
   }

   public void setContactStore(ContactStore contactStore) {
      this.contactStore = contactStore;
   }

   /**
    * Opens the connection and reads frames until it closes.
    */
   public void run() {
      DataInputStream input;
      try {
         StreamConnection opened = (StreamConnection)Connector.open(new StringBuffer("socket://").append(this.server).append(":").append(this.port).toString());
         // Holding the lock while the streams are set and the queue is flushed keeps send from
         // writing in between, so queued frames go out before newer ones.
         synchronized (this) {
            this.connection = opened;
            // The local copy lets the read loop and drop tell this connection apart from a newer
            // one.
            this.in = input = opened.openDataInputStream();
            this.out = opened.openDataOutputStream();
            for (int i = 0; i < this.pending.size(); ++i) {
               this.write((Object[])this.pending.elementAt(i));
            }

            this.pending.removeAllElements();
         }
      } catch (Throwable ex) {
         Log.debug(Network.class, ex);
         // Passing null makes drop clear whatever connection state exists, including the queue.
         this.drop(null);
         this.contactStore.connectionLost(false);
         return;
      }

      try {
         while (true) {
            String command = input.readUTF();
            // The short gives the argument count; a negative count throws, which ends the loop
            // like a read error.
            String[] args = new String[input.readShort()];
            for (int i = 0; i < args.length; ++i) {
               args[i] = input.readUTF();
            }

            byte[] data = new byte[input.readInt()];
            input.readFully(data);
            this.contactStore.receive(command, args, data);
         }
      } catch (Throwable ex) {
         // The failure counts as expected when closing is set, or when signIn has already replaced
         // the input stream with a newer one.
         boolean expected = this.closing || input != this.in;
         this.drop(input);
         if (!expected) {
            this.contactStore.connectionLost(true);
         }
      }
   }

   private synchronized void drop(DataInputStream input) {
      // Only the connection whose stream is passed is closed, or any connection when null is
      // passed, so a stale reader thread cannot close its successor.
      if (input != null && input != this.in) {
         return;
      }

      try {
         if (this.connection != null) {
            this.connection.close();
         }
      } catch (IOException ex) {
      }

      this.connection = null;
      this.in = null;
      this.out = null;
      // Queued frames are discarded together with the connection, so they are never written to a
      // later one.
      this.pending.removeAllElements();
   }

   private void write(Object[] frame) throws IOException {
      String[] args = (String[])frame[1];
      byte[] data = (byte[])frame[2];
      this.out.writeUTF((String)frame[0]);
      this.out.writeShort(args.length);
      for (int i = 0; i < args.length; ++i) {
         // Null arguments are sent as empty strings, since writeUTF throws on null.
         this.out.writeUTF(args[i] == null ? "" : args[i]);
      }

      // A null data array is sent as length 0 followed by no bytes.
      this.out.writeInt(data == null ? 0 : data.length);
      if (data != null) {
         this.out.write(data);
      }

      this.out.flush();
   }

   /**
    * Sends a frame, or keeps it for when the connection being opened is ready. Without a
    * connection the request is dropped.
    */
   private synchronized void send(String command, String[] args, byte[] data) {
      Object[] frame = new Object[]{command, args, data};
      // Without an output stream, the frame is queued only while a server is set and closing is
      // false; otherwise it is discarded.
      if (this.out == null) {
         if (this.server != null && !this.closing) {
            this.pending.addElement(frame);
         }

         return;
      }

      try {
         this.write(frame);
      } catch (IOException ex) {
         // A write failure is only logged, and the frame is not retried.
         Log.debug(Network.class, ex);
      }
   }

   private void send(String command, String[] args) {
      this.send(command, args, null);
   }

   /**
    * Appends tail to head; for example, head {"0","hi"} and tail {"a","b"} give
    * {"0","hi","a","b"}, and a null tail adds nothing.
    */
   private static String[] join(String[] head, String[] tail) {
      int count = tail == null ? 0 : tail.length;
      String[] all = new String[head.length + count];
      System.arraycopy(head, 0, all, 0, head.length);
      if (count > 0) {
         System.arraycopy(tail, 0, all, head.length, count);
      }

      return all;
   }

   /**
    * Signs in to the main network over a new connection, or to the second network (a domain is
    * given) over the open one.
    */
   public void signIn(String user, String password, String domain, String email, Long port, String server) {
      // A new connection is made for a main sign-in (null or empty domain) or when there is
      // neither a connection nor a server; otherwise LOGIN goes over the open connection.
      if (domain == null || domain.length() == 0 || this.connection == null && this.server == null) {
         // closing is raised while the old connection is dropped so its reader does not report a
         // loss, then lowered before the new thread starts.
         this.closing = true;
         this.drop(this.in);
         this.server = server;
         // The port is unboxed here, so a null port throws.
         this.port = port.longValue();
         this.user = user;
         this.password = password;
         this.closing = false;
         new Thread(this).start();
      }

      // If run has not opened the socket yet, this frame goes into pending and is written first
      // once it does.
      this.send("LOGIN", new String[]{user, password, domain, email});
   }

   /**
    * Signs in again with a saved account: the password LoginAction put in LastLogin, the server
    * and port the account was saved with.
    */
   public void loginWith(String name) {
      // The password from LastLogin is used only for the account named there; any other name
      // reuses the password of the current sign-in.
      String secret = name.equals(LastLogin.name) ? LastLogin.password : this.password;
      // Server and port come from SettingsStore slots 2 and 3, which saveAccount fills; slot 3
      // must parse as a long.
      this.signIn(name, secret, "", "", new Long(Long.parseLong(SettingsStore.values[3])), SettingsStore.values[2]);
   }

   /**
    * Remembers the signed-in account as the saved one offered on the first screen.
    */
   public void saveAccount() {
      SettingsStore.values[0] = this.user;
      SettingsStore.values[1] = this.password;
      SettingsStore.values[2] = this.server;
      SettingsStore.values[3] = String.valueOf(this.port);
      SettingsStore.getInstance().save();
      MediaCache.getInstance().addHost(this.server);
   }

   public void logout() {
      // Nothing is sent if there was never a connection or a server.
      if (this.connection != null || this.server != null) {
         this.send("LOGOUT", new String[0]);
         // Set only after LOGOUT was written or queued, so send does not refuse it; clearing
         // server then stops any further queueing.
         this.closing = true;
         this.server = null;
      }
   }

   /**
    * Leaves the second network only; the connection stays.
    */
   public void logout(byte protocol) {
      this.send("LOGOUT", new String[]{String.valueOf(protocol)});
   }

   public void ping() {
      this.send("PING", new String[0]);
   }

   public void sync() {
      this.send("SYNC", new String[0]);
   }

   public void requestList(byte listType) {
      this.send("LIST", new String[]{String.valueOf(listType)});
   }

   /**
    * Sets the user's own status, with its text when texts holds one.
    */
   public void requestUpdate(String[] texts, short status) {
      // The status value comes first, then any texts; for example, status 2 with {"away"} sends
      // {"2","away"}.
      this.send("STATUS", join(new String[]{String.valueOf(status)}, texts));
   }

   public void requestUserInfo(String userId, short protocol) {
      this.send("USERINFO", new String[]{userId, String.valueOf(protocol)});
   }

   public void sendChatMessage(String[] to, String text, short group) {
      // Group and text come before the recipients in the argument list.
      this.send("CHAT", join(new String[]{String.valueOf(group), text}, to));
   }

   public void sendConferenceMessage(String[] to, String text, short group) {
      this.send("CONF", join(new String[]{String.valueOf(group), text}, to));
   }

   public void sendMessage(String[] to, String text, short type) {
      this.send("MSG", join(new String[]{String.valueOf(type), text}, to));
   }

   public void sendRoomMessage(long roomId, String text, short type) {
      this.send("ROOMMSG", new String[]{String.valueOf(roomId), text});
   }

   public void requestRoom(long roomId, short protocol) {
      this.send("ENTER", new String[]{String.valueOf(roomId)});
   }

   public void joinRoom(long roomId, String roomName, short roomType) {
      this.send("JOIN", new String[]{String.valueOf(roomId), roomName, String.valueOf(roomType)});
   }

   public void leaveRoom(long roomId, short protocol) {
      this.send("LEAVE", new String[]{String.valueOf(roomId)});
   }

   public void leaveConference(long conferenceId, short protocol) {
      this.send("LEAVECONF", new String[]{String.valueOf(conferenceId)});
   }

   public void requestItems(long channelId, int offset) {
      this.send("ITEMS", new String[]{String.valueOf(channelId), String.valueOf(offset)});
   }

   public void requestMeScreen(String owner, int page, boolean own) {
      // The own flag is sent as "1" or "0".
      this.send("ME", new String[]{owner, String.valueOf(page), own ? "1" : "0"});
   }

   public void deleteMePost(String postId) {
      this.send("MEDEL", new String[]{postId});
   }

   public void requestRss(String url) {
      this.send("RSS", new String[]{url});
   }

   /**
    * Media already in the media cache is served from there, without a request.
    */
   public void downloadMedia(final String mediaId) {
      // contains is checked before get, so only a cached entry yields bytes; otherwise the request
      // goes to the server.
      final byte[] cached = MediaCache.getInstance().contains(mediaId) ? MediaCache.getInstance().get(mediaId) : null;
      if (cached != null) {
         // Handed over after the caller returns, as the server's media arrive.
         com.mg.ola.me.main.OlaMEMIDlet.display.callSerially(new Runnable() {
            public void run() {
               // The media id fills both arguments of the MEDIA frame handed to the store.
               contactStore.receive("MEDIA", new String[]{mediaId, mediaId}, cached);
            }
         });
      } else {
         this.send("MEDIA", new String[]{mediaId});
      }
   }

   public void uploadImage(byte[] data, boolean saveToServer) {
      // The image bytes travel as the frame's data, with a single "1" or "0" argument for the save
      // flag.
      this.send("UPLOAD", new String[]{saveToServer ? "1" : "0"}, data);
   }

   public void sendMedia(String name, short type) {
      this.send("SENDMEDIA", new String[]{name, String.valueOf(type)});
   }

   public void notifyMedia(long captureTime) {
      this.send("MEDIADONE", new String[]{String.valueOf(captureTime)});
   }

   public void requestContact(String contactId) {
      this.send("CONTACT", new String[]{contactId});
   }

   public void addFriend(String name, String id) {
      this.send("ADDFRIEND", new String[]{id, name});
   }

   public void deleteUser(String userName) {
      this.send("DELUSER", new String[]{userName});
   }

   public void removeItem(String name, short index) {
      this.send("REMOVE", new String[]{name, String.valueOf(index)});
   }

   public void applyItem(String name, short index) {
      this.send("APPLY", new String[]{name, String.valueOf(index)});
   }

   public void selectItem(String name, short index) {
      this.send("SELECT", new String[]{name, String.valueOf(index)});
   }

   public void updateItem(String name, short index) {
      this.send("UPDATEITEM", new String[]{name, String.valueOf(index)});
   }
}
