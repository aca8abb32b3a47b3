package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

/**
 * OK of the call prompt: closes it, puts back the displayable shown before, and asks the platform
 * to call the number.
 */
public final class CallAction implements Action {
   private final String number;
   private final CancelCallAction close;

   public CallAction(String number, boolean switched, Displayable previous) {
      this.number = number;
      this.close = new CancelCallAction(switched, previous);
   }

   public final void run() {
      // The prompt is closed and the earlier display restored before the call request.
      this.close.run();
      try {
         OlaMEMIDlet.instance.platformRequest(new StringBuffer("tel:").append(this.number).toString());
      } catch (Throwable e) {
         Log.debug(CallAction.class, e);
      }
   }
}
