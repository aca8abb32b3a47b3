package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * OK of the call prompt: closes it, puts back the displayable shown before, and asks the platform
 * to call the number.
 */
public final class CallAction implements Action {
   private final String number;
   private final boolean switched;
   private final Displayable previous;

   public CallAction(String number, boolean switched, Displayable previous) {
      this.number = number;
      this.switched = switched;
      this.previous = previous;
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
      if (this.switched && this.previous != null) {
         OlaMEMIDlet.display.setCurrent(this.previous);
      }

      try {
         ((MIDlet) OlaMEMIDlet.instance).platformRequest(new StringBuffer("tel:").append(this.number).toString());
      } catch (Throwable e) {
         Log.debug(CallAction.class, e);
      }
   }
}
