package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A text box shown in front of the canvas. OK hands the typed text to its submit action; both
 * commands go back to the canvas.
 */
public class PopupMessage extends TextBox implements CommandListener {
   private TextBoxSubmitAction action;
   private Command okCommand;

   /**
    * A box for up to maxSize characters of any kind; lines is how many the caller expects.
    */
   public PopupMessage(String title, String text, int maxSize, int lines) {
      // TextBox throws IllegalArgumentException when maxSize is zero or less, or when the text is
      // longer than maxSize.
      super(title, text, maxSize, TextField.ANY);
      this.okCommand = new Command(Strings.getInstance().ok, Command.OK, 1);
      this.addCommand(this.okCommand);
      this.addCommand(new Command(Strings.getInstance().cancel, Command.BACK, 1));
      this.setCommandListener(this);
   }

   public void setAction(TextBoxSubmitAction action) {
      this.action = action;
   }

   public void commandAction(Command command, Displayable displayable) {
      // The canvas is shown before submit runs, so any screen the action shows ends up on top.
      OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
      // Cancel, or no action set, only returns to the canvas.
      if (command == this.okCommand && this.action != null) {
         this.action.submit(this.getString());
      }
   }
}
