/*
 * Mode 0 ends the MIDlet through its shared instance; any other mode leaves it running and asks
 * the canvas to hide its list.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

final class ExitAction implements Action {
   private final byte mode;

   ExitAction(AccountListScreen screen, byte mode) {
      this.mode = mode;
   }

   public final void run() {
      if(this.mode == 0) {
         OlaMEMIDlet.instance.notifyDestroyed();
      } else {
         MainCanvas.hideYahooList();
      }

   }
}
