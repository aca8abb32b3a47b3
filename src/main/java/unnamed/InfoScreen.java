/*
 * A plain lcdui Form that shows the info text with a single Back command. The form is its own
 * listener, and any command makes the MIDlet's display show the main canvas again.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The information form: what the program is; back returns to the main canvas.
 */
public class InfoScreen extends Form implements CommandListener {
   public InfoScreen() {
      super(Strings.getInstance().infoLabel);
      this.append(Strings.getInstance().infoBody);
      this.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 1));
      this.setCommandListener(this);
   }

   /**
    * The command is not checked, since Back is the only one added.
    */
   public void commandAction(Command command, Displayable screen) {
      OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
   }
}
