package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

/**
 * Asks the platform to open a url on its own thread, so the caller does not wait.
 */
public class UrlOpener extends Thread {
   private final String url;

   public UrlOpener(String url) {
      this.url = url;
   }

   public void run() {
      try {
         // The call runs off the caller's thread. Any failure is only logged and never reaches the
         // caller.
         OlaMEMIDlet.instance.platformRequest(this.url);
      } catch (Throwable e) {
         Log.debug(UrlOpener.class, e);
      }
   }
}
