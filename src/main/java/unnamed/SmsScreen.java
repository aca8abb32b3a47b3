package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The form of a "msg" or "sms" link with options; back returns to the previous displayable.
 */
public class SmsScreen extends Form implements CommandListener {
   public Displayable previous;
   private String cost;
   private LinkAction link;
   private boolean smsMode = false;

   public SmsScreen(String title, String cost, LinkAction link, Displayable previous) {
      super(title);
      this.cost = cost;
      this.link = link;
      this.previous = previous;
      this.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 1));
      this.setCommandListener(this);
   }

   public void setLink(LinkAction link) {
      this.link = link;
   }

   public void setSmsMode(boolean smsMode) {
      this.smsMode = smsMode;
   }

   public void commandAction(Command command, Displayable screen) {
      OlaMEMIDlet.display.setCurrent(this.previous != null ? this.previous : MainCanvas.getInstance());
   }
}
