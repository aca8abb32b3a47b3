package unnamed;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The chat server stand-in (stubs/server) started on a free loopback port for one test class.
 */
final class StandIn {
   static int port;
   private static Process server;

   private StandIn() {
   }

   static synchronized int start() throws Exception {
      if (server == null) {
         // Port 0 lets the system choose a free port; the probe closes at once so the server can
         // bind it.
         try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
         }

         String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
         server = new ProcessBuilder(java, "stubs/server/ChatServer.java", String.valueOf(port), "stubs/server/data.txt").redirectErrorStream(true).start();
         BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
         // Waits for the server's first line, which it prints once its socket is bound, so
         // connections work when start returns; null means the process ended first.
         String first = out.readLine();
         if (first == null) {
            throw new IllegalStateException("stand-in did not start");
         }

         // Reads and drops the rest of the output so the child never blocks on a full pipe.
         Thread drain = new Thread(() -> out.lines().forEach(line -> { }));
         drain.setDaemon(true);
         drain.start();
         Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
      }

      return port;
   }

   /**
    * The MIDlet started and alice signed in, once for the test class's tests.
    */
   static void aliceSignedIn() throws Exception {
      start();
      Emulator.midlet();
      // A buddy list screen that already exists means alice is signed in, so later tests reuse
      // that session.
      if (MainCanvas.olaListScreen == null) {
         if (!Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof AccountListScreen)) {
            throw new AssertionError("first screen");
         }

         signIn("alice", "alicepw");
         if (!Emulator.await(10, () -> MainCanvas.olaListScreen != null)) {
            throw new AssertionError("signed in");
         }
      }
   }

   /**
    * Ends the server and waits for it to exit; server stays set, so a later start returns the old
    * port without launching another.
    */
   static void stop() throws Exception {
      server.destroy();
      server.waitFor();
   }

   /**
    * A second user: a plain socket speaking the protocol, signed in as user.
    */
   static Peer peer(String user, String password) throws Exception {
      Peer peer = new Peer();
      // await skips frames until LOGIN_OK, so a refused login ends in an AssertionError after its
      // ten seconds.
      peer.send("LOGIN", user, password, "", "");
      peer.await("LOGIN_OK");
      return peer;
   }

   static final class Peer {
      private final Socket socket;
      private final DataOutputStream out;
      private final BlockingQueue<String[]> frames = new LinkedBlockingQueue<>();

      Peer() throws Exception {
         socket = new Socket("127.0.0.1", port);
         out = new DataOutputStream(socket.getOutputStream());
         DataInputStream in = new DataInputStream(socket.getInputStream());
         // Reads each frame as command, argument count, the arguments, then a data length and
         // data, which is dropped; any read error, such as the socket closing, ends the thread
         // quietly.
         Thread reader = new Thread(() -> {
            try {
               while (true) {
                  String command = in.readUTF();
                  String[] frame = new String[in.readShort() + 1];
                  frame[0] = command;
                  for (int i = 1; i < frame.length; i++) {
                     frame[i] = in.readUTF();
                  }
                  in.readFully(new byte[in.readInt()]);
                  frames.add(frame);
               }
            } catch (Exception closed) {
            }
         });
         reader.setDaemon(true);
         reader.start();
      }

      void send(String command, String... args) throws Exception {
         out.writeUTF(command);
         out.writeShort(args.length);
         for (String arg : args) {
            out.writeUTF(arg);
         }
         out.writeInt(0);
         out.flush();
      }

      /**
       * The next frame with this command, skipping others; its args follow the command.
       */
      String[] await(String command) throws Exception {
         // Frames of other commands are taken off the queue and lost, so a later await will not
         // see them.
         long end = System.currentTimeMillis() + 10000;
         while (System.currentTimeMillis() < end) {
            String[] frame = frames.poll(200, TimeUnit.MILLISECONDS);
            if (frame != null && frame[0].equals(command)) {
               return frame;
            }
         }
         throw new AssertionError("no " + command);
      }
   }

   /**
    * Signs in through the program's Network, as SubmitLoginAction does.
    */
   static void signIn(String user, String password) {
      Network.getInstance().signIn(user, password, "", "", Long.valueOf(port), "127.0.0.1");
   }
}
