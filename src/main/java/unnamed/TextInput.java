package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

/**
 * A one-line text field of a canvas form: edit() opens the phone's text editor on it, and OK
 * keeps the typed text, then runs action when one is set. A paste box offers the copied text
 * (MainCanvas.clipboardText) when there is some, as much of it as the box still holds.
 */
public class TextInput implements CommandListener {
   public Action action;
   public boolean paste;
   private String text;
   private String label;
   private int constraints;
   private TextBox box;
   private Command okCommand;
   private Command pasteCommand;

   public TextInput(String label, String text, int constraints) {
      this.label = label;
      this.text = text == null ? "" : text;
      this.constraints = constraints;
   }

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public String getLabel() {
      return this.label;
   }

   public void edit() {
      // The box holds at most 64 characters. MIDP's TextBox throws IllegalArgumentException when
      // the initial text is longer.
      this.box = new TextBox(this.label, this.text, 64, this.constraints);
      this.okCommand = new Command(Strings.getInstance().ok, Command.OK, 1);
      this.box.addCommand(this.okCommand);
      this.box.addCommand(new Command(Strings.getInstance().cancel, Command.BACK, 1));
      // Paste is offered only when it is enabled and the clipboard is non-empty.
      if (this.paste && MainCanvas.clipboardText.length() > 0) {
         this.box.addCommand(this.pasteCommand = new Command(Strings.getInstance().pasteLabel, Command.SCREEN, 2));
      }
      this.box.setCommandListener(this);
      OlaMEMIDlet.display.setCurrent(this.box);
   }

   public void commandAction(Command command, Displayable displayable) {
      if (command == this.pasteCommand) {
         String copied = MainCanvas.clipboardText;
         // Only what still fits is inserted at the caret: with 60 of 64 used, just the first 4
         // characters go in. The return leaves the box open.
         this.box.insert(copied.substring(0, Math.min(copied.length(), this.box.getMaxSize() - this.box.size())), this.box.getCaretPosition());
         return;
      }

      // Any other command, OK or cancel, closes the box and shows the main canvas again.
      this.box = null;
      OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
      MainCanvas.requestRepaint();
      if (command == this.okCommand) {
         // The typed text is taken only on OK, and the action runs after the main canvas is back.
         this.text = ((TextBox)displayable).getString();
         if (this.action != null) {
            this.action.run();
         }
      }
   }
}
