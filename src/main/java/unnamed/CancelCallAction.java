package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

/**
 * Cancel of the call prompt: closes it and puts back the displayable shown before.
 */
public final class CancelCallAction implements Action {
   private final boolean switched;
   private final Displayable previous;

   public CancelCallAction(boolean switched, Displayable previous) {
      this.switched = switched;
      this.previous = previous;
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
      // The earlier displayable is restored only when the prompt replaced it and one exists.
      if (this.switched && this.previous != null) {
         OlaMEMIDlet.display.setCurrent(this.previous);
      }
   }
}
