package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Paths;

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
         try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
         }

         String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
         server = new ProcessBuilder(java, "stubs/server/ChatServer.java", String.valueOf(port), "stubs/server/data.txt").redirectErrorStream(true).start();
         BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
         String first = out.readLine();
         if (first == null) {
            throw new IllegalStateException("stand-in did not start");
         }

         Thread drain = new Thread(() -> out.lines().forEach(line -> { }));
         drain.setDaemon(true);
         drain.start();
         Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
      }

      return port;
   }

   /**
    * Signs in through the program's Network, as SubmitLoginAction does.
    */
   static void signIn(String user, String password) {
      Network.getInstance().signIn(user, password, "", "", Long.valueOf(port), "127.0.0.1");
   }
}
