package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The form of a "msg" or "sms" link with options. Each option is "label:" (a text field) or
 * "label:choice=value,choice=value" ("label*:" for several choices); Send joins the link's text
 * and each field's value with spaces, then sends it as a message, or, in SMS mode, asks to send
 * it as a text message to the link's recipient. Back returns to the previous displayable.
 */
public class SmsScreen extends Form implements CommandListener {
   public Displayable previous;
   private String cost;
   private LinkAction link;
   private boolean smsMode = false;
   FormField[] fields;
   private Command sendCommand;

   public SmsScreen(String title, String cost, LinkAction link, Displayable previous) {
      super(title);
      this.cost = cost;
      this.previous = previous;
      this.sendCommand = new Command(Strings.getInstance().sendSmsLabel, Command.OK, 1);
      this.addCommand(this.sendCommand);
      this.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 1));
      this.setCommandListener(this);
      this.setLink(link);
   }

   /**
    * Builds the fields from the link's options, under the charge notice when the link costs.
    */
   public void setLink(LinkAction link) {
      this.link = link;
      // Clearing first lets setLink rebuild the form for another link.
      this.deleteAll();
      if (this.cost != null) {
         this.append(new StringBuffer(Strings.getInstance().chargeNotice).append(" ").append(this.cost).append("\n").toString());
      }

      Object[] options = link.getOptions();
      this.fields = new FormField[options.length];
      for (int i = 0; i < options.length; ++i) {
         String option = (String)options[i];
         // Each option must contain a colon; the label is the text before the first one.
         int colon = option.indexOf(':');
         String label = option.substring(0, colon);
         String[] choices = StringUtil.split(option.substring(colon + 1), ",");
         FormField field = new FormField();
         // A colon at the very end means a free text field of at most 64 characters.
         if (colon == option.length() - 1) {
            field.setItem(new TextField(label, "", 64, TextField.ANY));
         } else {
            // A trailing '*' on the label allows several choices and is dropped from the shown
            // label.
            boolean several = label.endsWith("*");
            ChoiceItem choice = new ChoiceItem(several ? label.substring(0, label.length() - 1) : label, several ? Choice.MULTIPLE : Choice.EXCLUSIVE);
            String[] labels = new String[choices.length];
            String[] values = new String[choices.length];
            for (int j = 0; j < choices.length; ++j) {
               // Each choice must contain '='. The text before it is shown, and the text after it
               // is kept as the value.
               int equals = choices[j].indexOf('=');
               labels[j] = choices[j].substring(0, equals);
               values[j] = choices[j].substring(equals + 1);
               choice.append(labels[j], null);
            }

            field.setItem(choice);
            field.setLabels(labels);
            field.setValues(values);
         }

         this.fields[i] = field;
         this.append(field.getItem());
      }
   }

   public void setSmsMode(boolean smsMode) {
      this.smsMode = smsMode;
   }

   /**
    * The link's text followed by each field's value.
    */
   String text() {
      // A null link text counts as empty, so the first value gets no leading space.
      StringBuffer text = new StringBuffer(this.link.getText() == null ? "" : this.link.getText());
      for (int i = 0; i < this.fields.length; ++i) {
         String value = this.fields[i].getValue();
         if (value != null && value.length() > 0) {
            text.append(text.length() > 0 ? " " : "").append(value);
         }
      }

      return text.toString();
   }

   public void commandAction(Command command, Displayable screen) {
      // The display changes before anything is sent. Send, or Back with no previous screen, shows
      // the main canvas.
      OlaMEMIDlet.display.setCurrent(command == this.sendCommand || this.previous == null ? MainCanvas.getInstance() : this.previous);
      if (command != this.sendCommand) {
         return;
      }

      if (this.smsMode) {
         // In SMS mode nothing is sent here; the info dialog asks first and then opens the link.
         MainCanvas.showInfoDialog(this.text(), this.link.getRecipient(), new OpenLinkAction());
      } else {
         // Sent to the link's recipient alone and confirmed at once.
         Network.getInstance().sendMessage(new String[]{this.link.getRecipient()}, this.text(), (short)0);
         MainCanvas.showAlert(Strings.getInstance().messageSent);
      }
   }
}
