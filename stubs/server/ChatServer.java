// Chat server stand-in for the program's own protocol (see README): a plain stand-in, not a real chat service.
// Run: java stubs/server/ChatServer.java <port> <data file>
// Listens on loopback only. Frames both ways, in DataOutputStream terms: writeUTF(command),
// writeShort(n), n x writeUTF(arg), writeInt(length), length data bytes. Every answer comes from
// the data file (format in its header) and from what clients sent; friend lists, status texts,
// who is online, whom each user blocked, room and conference members, posts and uploads are kept in memory for the
// server's run.

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;

public class ChatServer {
   record Account(String id, String password, String name, String location, String statusText) {}
   record Group(String name, List<String> members) {}
   record Room(long id, String name, String description, boolean open) {}
   record Game(String id, String name, String description) {}
   record Channel(long id, String name) {}
   record Entry(String id, long channel, String title, String owner, String media) {}
   record Feed(String url, String title, List<String[]> items) {}
   record Media(String name, byte[] bytes) {}
   record Conf(long id, String name, String from, String text, Set<String> pending) {} // pending: invited, first text not yet delivered
   record Post(String id, String owner, String sender, String text, String time) {}

   /** One network: its accounts, their groups, who is signed in and their status texts. */
   static final class Net {
      final int protocol;
      final Map<String, Account> accounts = new LinkedHashMap<>();
      final Map<String, List<Group>> groups = new HashMap<>();
      final Map<String, Conn> online = new HashMap<>();
      final Map<String, String> statusText = new HashMap<>();
      final Set<String> hidden = new HashSet<>(); // signed in, but went offline with STATUS 0

      Net(int protocol) { this.protocol = protocol; }

      List<Group> groupsOf(String owner) { return groups.computeIfAbsent(owner, k -> new ArrayList<>()); }

      Conn connOf(String id) { return hidden.contains(id) ? null : online.get(id); }

      String textOf(String id) {
         Account a = accounts.get(id);
         return statusText.getOrDefault(id, a == null ? "" : a.statusText());
      }

      String nameOf(String id) {
         Account a = accounts.get(id);
         return a == null ? id : a.name();
      }
   }

   static final Object LOCK = new Object(); // guards all shared state; one request is handled at a time
   static final Net MAIN = new Net(0), SECOND = new Net(1);
   static final Net[] NETS = {MAIN, SECOND};
   static final Map<Long, Room> ROOMS = new LinkedHashMap<>();
   static final Map<String, Game> GAMES = new LinkedHashMap<>();
   static String gamesVersion = "0";
   static String servicesTitle = "";
   static String vipCodes = "";
   static final List<String[]> SERVICES = new ArrayList<>();
   static final Map<Long, Channel> CHANNELS = new LinkedHashMap<>();
   static final List<Entry> ENTRIES = new ArrayList<>(); // in order; uploads go to the front
   static final Map<String, Media> MEDIA = new LinkedHashMap<>(); // the data file's, read at start, and uploads
   static final Map<String, Feed> FEEDS = new LinkedHashMap<>();
   static final Map<Long, Conf> CONFS = new HashMap<>();
   static final Map<Long, Set<Conn>> MEMBERS = new HashMap<>(); // room or conference id -> members' connections
   static final List<Post> POSTS = new ArrayList<>(); // oldest first
   static final Map<String, Set<String>> BLOCKED = new HashMap<>(); // user -> whom they blocked (DELUSER); ADDFRIEND unblocks
   static long nextConf = 1000;
   static int posts, uploads;
   static final SecureRandom RANDOM = new SecureRandom();
   static int connections;

   public static void main(String[] args) throws Exception {
      if (args.length != 2) {
         System.err.println("usage: java stubs/server/ChatServer.java <port> <data file>");
         System.exit(2);
      }
      load(Paths.get(args[1]));
      InetAddress loopback = InetAddress.getLoopbackAddress();
      try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, loopback)) {
         System.out.println("listening on " + loopback.getHostAddress() + ":" + server.getLocalPort() + " with "
               + MAIN.accounts.size() + " accounts, " + SECOND.accounts.size() + " second-network accounts");
         while (true) {
            Socket socket = server.accept();
            Conn conn = new Conn(socket, ++connections);
            System.out.println("#" + conn.number + " connected from " + socket.getRemoteSocketAddress());
            new Thread(conn::run, "client-" + conn.number).start();
         }
      }
   }

   // ---- data file ----

   static void load(Path file) throws IOException {
      Path dir = file.toAbsolutePath().getParent();
      List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
      for (int i = 0; i < lines.size(); i++) {
         String line = lines.get(i).strip();
         if (line.isEmpty() || line.startsWith("#")) continue;
         String[] f = line.split("\\|", -1);
         try {
            switch (f[0]) {
               case "account" -> { need(f, 6); MAIN.accounts.put(f[1], new Account(f[1], f[2], f[3], f[4], f[5])); }
               case "second" -> { need(f, 5); SECOND.accounts.put(f[1], new Account(f[1], f[2], f[3], "", f[4])); }
               case "group" -> { need(f, 4); MAIN.groupsOf(f[1]).add(new Group(f[2], members(f[3]))); }
               case "sgroup" -> { need(f, 4); SECOND.groupsOf(f[1]).add(new Group(f[2], members(f[3]))); }
               case "room" -> {
                  need(f, 5);
                  if (!f[4].equals("open") && !f[4].equals("disabled")) throw new IllegalArgumentException("open or disabled");
                  ROOMS.put(Long.parseLong(f[1]), new Room(Long.parseLong(f[1]), f[2], f[3], f[4].equals("open")));
               }
               case "games" -> { need(f, 2); gamesVersion = f[1]; }
               case "services" -> { need(f, 3); servicesTitle = f[1]; vipCodes = f[2]; }
               case "service" -> { need(f, 11); SERVICES.add(Arrays.copyOfRange(f, 1, 11)); }
               case "game" -> { need(f, 4); GAMES.put(f[1], new Game(f[1], f[2], f[3])); }
               case "channel" -> { need(f, 3); CHANNELS.put(Long.parseLong(f[1]), new Channel(Long.parseLong(f[1]), f[2])); }
               case "entry" -> { need(f, 6); ENTRIES.add(new Entry(f[1], Long.parseLong(f[2]), f[3], f[4], f[5])); }
               case "media" -> {
                  need(f, 3);
                  Path p = dir.resolve(f[2]).normalize();
                  if (!Files.isRegularFile(p)) throw new IllegalArgumentException("no file " + p);
                  MEDIA.put(f[1], new Media(p.getFileName().toString(), Files.readAllBytes(p)));
               }
               case "feed" -> {
                  if (f.length < 3 || f.length % 2 == 0) throw new IllegalArgumentException("url|title then title|link pairs");
                  List<String[]> items = new ArrayList<>();
                  for (int k = 3; k < f.length; k += 2) items.add(new String[] {f[k], f[k + 1]});
                  FEEDS.put(f[1], new Feed(f[1], f[2], items));
               }
               default -> throw new IllegalArgumentException("unknown record kind " + f[0]);
            }
         } catch (RuntimeException e) {
            throw new IOException(file + ":" + (i + 1) + ": " + e.getMessage(), e);
         }
      }
      for (Net net : NETS) {
         net.groups.forEach((owner, groups) -> {
            check(net.accounts.containsKey(owner), "group owner " + owner);
            groups.forEach(g -> g.members().forEach(m -> check(net.accounts.containsKey(m), "group member " + m)));
         });
      }
      ENTRIES.forEach(e -> check(CHANNELS.containsKey(e.channel()) && MEDIA.containsKey(e.media()), "entry " + e.id()));
   }

   static void need(String[] f, int n) {
      if (f.length != n) throw new IllegalArgumentException(f[0] + " needs " + n + " fields, has " + f.length);
   }

   static List<String> members(String s) {
      List<String> list = new ArrayList<>();
      for (String m : s.split(",")) if (!m.isBlank()) list.add(m.strip());
      return list;
   }

   static void check(boolean ok, String what) {
      if (!ok) throw new IllegalStateException("data file: unknown " + what);
   }

   // ---- sessions and presence (call with LOCK held) ----

   static String token() {
      byte[] b = new byte[12];
      RANDOM.nextBytes(b);
      return HexFormat.of().formatHex(b);
   }

   /** Sends PRESENCE to every online user of the network who has id in one of their groups. */
   static void presence(Net net, String id, int status) {
      for (Map.Entry<String, Conn> e : net.online.entrySet()) {
         if (e.getKey().equals(id)) continue;
         boolean watches = net.groupsOf(e.getKey()).stream().anyMatch(g -> g.members().contains(id));
         if (watches) e.getValue().send("PRESENCE", "" + net.protocol, id, "" + status, net.textOf(id));
      }
   }

   static void signIn(Conn conn, Net net, String id) {
      Conn old = net.online.put(id, conn);
      net.hidden.remove(id);
      conn.user[net.protocol] = id;
      if (old != null && old != conn) {
         old.user[net.protocol] = null;
         System.out.println("#" + old.number + " loses " + id + " (signed in elsewhere)");
         if (net == MAIN) {
            signOut(old, SECOND);
            old.send("KICKED", "signed in elsewhere");
            old.close();
         } else {
            old.send("ENDED", "1", id + " signed in elsewhere");
         }
      }
      presence(net, id, 2);
   }

   static void signOut(Conn conn, Net net) {
      String id = conn.user[net.protocol];
      if (id == null) return;
      conn.user[net.protocol] = null;
      if (net.online.get(id) != conn) return;
      net.online.remove(id);
      if (!net.hidden.remove(id)) presence(net, id, 0);
      System.out.println("#" + conn.number + " signed out of " + net.protocol + ": " + id);
   }

   static List<String> list(Net net, String owner) {
      List<String> out = new ArrayList<>(List.of("" + net.protocol));
      List<Group> groups = net.groupsOf(owner);
      for (int i = 0; i < groups.size(); i++) {
         Group g = groups.get(i);
         out.addAll(List.of("" + i, g.name(), "" + g.members().size()));
         for (String m : g.members()) {
            out.addAll(List.of(m, net.nameOf(m), net.connOf(m) != null ? "2" : "0", net.textOf(m)));
         }
      }
      return out;
   }

   /** The user's info (USERINFO) for an account of the network, or null if it has none. */
   static List<String> info(Net net, String id) {
      Account acc = net.accounts.get(id);
      if (acc == null) return null;
      return List.of(id, acc.name(), acc.location(), net.textOf(id), net.connOf(id) != null ? "2" : "0");
   }

   static void leaveAll(Conn conn) {
      MEMBERS.values().forEach(m -> m.remove(conn));
   }

   // ---- one client connection ----

   static final class Conn {
      final Socket socket;
      final int number;
      final String[] user = new String[2]; // signed-in id per protocol, null if none
      private final DataOutputStream out;

      Conn(Socket socket, int number) throws IOException {
         this.socket = socket;
         this.number = number;
         this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
      }

      void send(String command, String... args) { send(command, Arrays.asList(args)); }

      void send(String command, List<String> args) { send(command, args, new byte[0]); }

      void send(String command, List<String> args, byte[] data) {
         synchronized (out) {
            try {
               out.writeUTF(command);
               out.writeShort(args.size());
               for (String a : args) out.writeUTF(a == null ? "" : a);
               out.writeInt(data.length);
               out.write(data);
               out.flush();
            } catch (IOException e) {
               close();
            }
         }
      }

      void close() {
         try { socket.close(); } catch (IOException ignored) { }
      }

      void run() {
         try (DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
            while (true) {
               String command = in.readUTF();
               int n = in.readShort();
               if (n < 0) throw new IOException("bad arg count " + n);
               String[] args = new String[n];
               for (int i = 0; i < n; i++) args[i] = in.readUTF();
               int length = in.readInt();
               if (length < 0 || length > (16 << 20)) throw new IOException("bad data length " + length);
               byte[] data = new byte[length];
               in.readFully(data);
               synchronized (LOCK) {
                  if (!handle(command, args, data)) break;
               }
            }
         } catch (IOException e) {
            // dropped or closed: fall through to sign out
         } finally {
            synchronized (LOCK) {
               leaveAll(this);
               signOut(this, SECOND);
               signOut(this, MAIN);
            }
            close();
            System.out.println("#" + number + " closed");
         }
      }

      static String arg(String[] a, int i) { return i < a.length ? a[i] : ""; }

      /** Handles one request; false ends the connection. */
      boolean handle(String command, String[] a, byte[] data) {
         if (command.equals("LOGIN")) {
            login(arg(a, 0), arg(a, 1), arg(a, 2));
            return true;
         }
         if (command.equals("LOGOUT") && arg(a, 0).equals("1")) {
            boolean was = user[1] != null;
            signOut(this, SECOND);
            if (was) send("ENDED", "1", "Signed out of the second network");
            return true;
         }
         if (command.equals("LOGOUT")) {
            signOut(this, SECOND);
            signOut(this, MAIN);
            send("BYE");
            return false;
         }
         String me = user[0];
         if (me == null) {
            send("ERROR", "not signed in");
            return true;
         }
         try {
            request(me, command, a, data);
         } catch (NumberFormatException e) { // an id, page or offset that is not a number
            send("ERROR", "bad number in " + command + ": " + e.getMessage());
         }
         return true;
      }

      void request(String me, String command, String[] a, byte[] data) {
         List<String> out = new ArrayList<>();
         switch (command) {
            case "PING" -> send("PONG");
            case "SYNC" -> send("SYNCED");
            case "LIST" -> {
               switch (arg(a, 0)) {
                  case "0" -> send("LIST", list(MAIN, me));
                  case "1" -> {
                     if (user[1] == null) send("ERROR", "not signed in to the second network");
                     else send("LIST", list(SECOND, user[1]));
                  }
                  case "2" -> {
                     ROOMS.values().forEach(r -> out.addAll(List.of("" + r.id(), r.name(), r.description(), r.open() ? "0" : "1")));
                     send("ROOMS", out);
                  }
                  case "3" -> {
                     CHANNELS.values().forEach(c -> out.addAll(List.of("" + c.id(), c.name())));
                     send("CHANNELS", out);
                  }
                  case "4" -> {
                     out.add(gamesVersion);
                     GAMES.values().forEach(g -> out.addAll(List.of(g.id(), g.name(), g.description())));
                     send("GAMES", out);
                  }
                  default -> send("ERROR", "unsupported: LIST " + arg(a, 0));
               }
            }
            case "STATUS" -> {
               if (a.length > 1) MAIN.statusText.put(me, a[1]);
               if (arg(a, 0).strip().equals("0")) { // going offline quietly (sent before a logout)
                  if (MAIN.hidden.add(me)) presence(MAIN, me, 0);
               } else {
                  MAIN.hidden.remove(me);
                  presence(MAIN, me, 2);
               }
            }
            case "USERINFO", "CONTACT" -> {
               String id = arg(a, 0), p = command.equals("CONTACT") ? "0" : arg(a, 1);
               List<String> info = p.equals("0") ? info(MAIN, id) : p.equals("1") ? info(SECOND, id) : null;
               if (info == null) send("ERROR", "no such user: " + id);
               else send("USERINFO", info);
            }
            case "CHAT" -> relay(arg(a, 1), Arrays.copyOfRange(a, Math.min(2, a.length), a.length));
            case "MSG" -> {
               if (arg(a, 0).equals("1")) post(me, arg(a, 1), arg(a, 2)); // a 4th arg (the post replied to) is not kept
               else relay(arg(a, 1), Arrays.copyOfRange(a, Math.min(2, a.length), a.length));
            }
            case "CONF" -> conference(me, arg(a, 1), Arrays.copyOfRange(a, Math.min(2, a.length), a.length));
            case "ENTER", "JOIN" -> enter(me, Long.parseLong(arg(a, 0)));
            case "LEAVE", "LEAVECONF" -> {
               Set<Conn> members = MEMBERS.get(Long.parseLong(arg(a, 0)));
               if (members != null) members.remove(this);
            }
            case "ROOMMSG" -> {
               long id = Long.parseLong(arg(a, 0));
               Set<Conn> members = MEMBERS.getOrDefault(id, Set.of());
               if (!members.contains(this)) send("ERROR", "not in room " + id);
               else members.stream().filter(c -> c != this).forEach(c -> c.send("ROOMMSG", "" + id, me, arg(a, 1)));
            }
            case "ME" -> {
               String owner = arg(a, 0);
               int page = Integer.parseInt(arg(a, 1));
               boolean tag = owner.startsWith("#");
               if (!tag && !MAIN.accounts.containsKey(owner)) {
                  send("ERROR", "no such user: " + owner);
                  return;
               }
               // A "#tag" page holds every post whose text has that word.
               List<Post> posts = new ArrayList<>(POSTS.stream().filter(p -> tag ? List.of(p.text().split(" ")).contains(owner) : p.owner().equals(owner)).toList());
               Collections.reverse(posts);
               out.addAll(List.of(owner, owner.equals(me) ? "1" : "0", "" + page, "" + Math.max(1, (posts.size() + 4) / 5)));
               posts.stream().skip(5L * Math.max(page, 0)).limit(5).forEach(p -> out.addAll(List.of(p.id(), p.sender(), p.text(), p.time())));
               send("PAGE", out);
            }
            case "MEDEL" -> {
               Post post = POSTS.stream().filter(p -> p.id().equals(arg(a, 0))).findFirst().orElse(null);
               if (post == null) send("ERROR", "no such post: " + arg(a, 0));
               else if (!me.equals(post.owner()) && !me.equals(post.sender())) send("ERROR", "not your post");
               else {
                  POSTS.remove(post);
                  send("UNPOSTED", post.id());
               }
            }
            case "ITEMS" -> {
               long channel = Long.parseLong(arg(a, 0));
               int offset = Integer.parseInt(arg(a, 1));
               if (!CHANNELS.containsKey(channel)) {
                  send("ERROR", "no such channel: " + channel);
                  return;
               }
               out.add("" + channel);
               ENTRIES.stream().filter(e -> e.channel() == channel).skip(Math.max(offset, 0)).limit(10).forEach(e ->
                     out.addAll(List.of(e.id(), e.title(), e.owner(), "" + MEDIA.get(e.media()).bytes().length, e.media())));
               send("ITEMS", out);
            }
            case "MEDIA" -> {
               Media m = MEDIA.get(arg(a, 0));
               if (m == null) send("ERROR", "no such media");
               else send("MEDIA", List.of(arg(a, 0), m.name()), m.bytes());
            }
            case "UPLOAD" -> {
               if (data.length == 0) {
                  send("ERROR", "no image");
                  return;
               }
               String id;
               do id = "u" + ++uploads; while (MEDIA.containsKey(id));
               boolean png = data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
               boolean jpeg = data.length > 1 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
               MEDIA.put(id, new Media(id + (png ? ".png" : jpeg ? ".jpg" : ""), data));
               ENTRIES.add(0, new Entry(id, 1, "Upload " + uploads, me, id));
               send("UPLOADED", id);
            }
            case "RSS" -> {
               Feed feed = FEEDS.get(arg(a, 0));
               if (feed == null) {
                  send("ERROR", "no such feed");
                  return;
               }
               out.addAll(List.of(feed.url(), feed.title()));
               feed.items().forEach(item -> out.addAll(List.of(item)));
               send("FEED", out);
            }
            case "SENDMEDIA", "MEDIADONE", "APPLY", "SELECT", "UPDATEITEM" -> { } // accepted, no answer
            case "ADDFRIEND" -> {
               String id = arg(a, 0);
               if (!MAIN.accounts.containsKey(id)) {
                  send("ERROR", "no such user: " + id);
                  return;
               }
               List<Group> groups = MAIN.groupsOf(me);
               if (groups.stream().noneMatch(g -> g.members().contains(id))) {
                  if (groups.isEmpty()) groups.add(new Group("Friends", new ArrayList<>()));
                  groups.get(0).members().add(id);
               }
               BLOCKED.computeIfAbsent(me, k -> new HashSet<>()).remove(id);
               send("LIST", list(MAIN, me));
            }
            case "REMOVE", "DELUSER" -> {
               String id = arg(a, 0);
               MAIN.groupsOf(me).forEach(g -> g.members().remove(id));
               if (command.equals("DELUSER")) BLOCKED.computeIfAbsent(me, k -> new HashSet<>()).add(id);
               send("LIST", list(MAIN, me));
            }
            default -> send("ERROR", "unsupported: " + command);
         }
      }

      /** ENTER or JOIN: into an open room or a conference; a conference's first text reaches an invited user here. */
      void enter(String me, long id) {
         Conf conf = CONFS.get(id);
         Room room = ROOMS.get(id);
         if (conf == null && (room == null || !room.open())) {
            send("ERROR", "room unavailable");
            return;
         }
         MEMBERS.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(this);
         if (conf != null && conf.pending().remove(me)) send("ROOMMSG", "" + id, conf.from(), conf.text());
      }

      /** CONF: opens a conference with the sender in it and invites the online recipients (main network). */
      void conference(String me, String text, String[] recipients) {
         if (recipients.length == 0) {
            send("ERROR", "no recipients");
            return;
         }
         // A user has one conference: a later CONF invites into the same one.
         Conf conf = CONFS.values().stream().filter(c -> c.from().equals(me)).findFirst().orElse(null);
         if (conf == null) {
            long next;
            do next = nextConf++; while (ROOMS.containsKey(next));
            conf = new Conf(next, me + "'s chat", me, text, new HashSet<>());
            CONFS.put(next, conf);
         }
         long id = conf.id();
         if (MEMBERS.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(this)) send("CONFOPEN", "" + id, conf.name()); // not again while its chat is open
         for (String r : recipients) {
            Conn to = MAIN.connOf(r);
            if (!MAIN.accounts.containsKey(r)) send("ERROR", "no such user: " + r);
            else if (to == null) send("ERROR", r + " is offline");
            else {
               to.send("INVITE", me, "" + id, conf.name());
               if (!text.isEmpty()) conf.pending().add(r);
            }
         }
      }

      /** MSG 1 text owner [postId]: a post on owner's page. */
      void post(String me, String text, String owner) {
         if (!MAIN.accounts.containsKey(owner)) {
            send("ERROR", "no such user: " + owner);
            return;
         }
         Post post = new Post("" + ++posts, owner, me, text, "" + System.currentTimeMillis());
         POSTS.add(post);
         send("POSTED", owner, post.id(), text);
         Conn to = MAIN.connOf(owner);
         if (!owner.equals(me) && to != null) to.send("POST", owner, post.id(), me, text, post.time());
      }

      void login(String id, String password, String domain) {
         Net net = domain.isEmpty() ? MAIN : SECOND;
         String p = "" + net.protocol;
         if (net == SECOND && user[0] == null) {
            send("LOGIN_FAIL", p, "sign in first");
            return;
         }
         Account acc = net.accounts.get(id);
         if (acc == null || !acc.password().equals(password)) {
            System.out.println("#" + number + " login " + p + " failed: " + id);
            send("LOGIN_FAIL", p, "Wrong user name or password");
            return;
         }
         if (user[net.protocol] != null && !user[net.protocol].equals(id)) { // another account on this connection
            if (net == MAIN) {
               leaveAll(this);
               signOut(this, SECOND);
            }
            signOut(this, net);
         }
         signIn(this, net, id);
         System.out.println("#" + number + " login " + p + ": " + id);
         if (net == MAIN) {
            // The services come first: the buddy list's menu is built when LOGIN_OK arrives.
            List<String> services = new ArrayList<>(List.of(servicesTitle, vipCodes));
            SERVICES.forEach(link -> services.addAll(List.of(link)));
            send("SERVICES", services);
         }
         send("LOGIN_OK", p, id, acc.name(), token());
      }

      void relay(String text, String[] recipients) {
         if (recipients.length == 0) send("ERROR", "no recipients");
         String time = "" + System.currentTimeMillis();
         for (String r : recipients) {
            Net net = MAIN.accounts.containsKey(r) ? MAIN : SECOND.accounts.containsKey(r) ? SECOND : null;
            if (net == null) {
               send("ERROR", "no such user: " + r);
            } else if (user[net.protocol] == null) {
               send("ERROR", "sign in to the second network first");
            } else {
               Conn to = net.connOf(r);
               if (to == null) send("ERROR", r + " is offline");
               else if (BLOCKED.getOrDefault(r, Set.of()).contains(user[net.protocol])) System.out.println("#" + number + " blocked by " + r);
               else to.send("CHAT", "" + net.protocol, user[net.protocol], text, time);
            }
         }
      }
   }
}
