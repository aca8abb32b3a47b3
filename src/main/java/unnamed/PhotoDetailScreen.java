/*
 * Shows three text lines in a read-only form. Back hands control to MainCanvas.closePhotoDetail,
 * and close tears the form down.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Details of one photo box entry: its title, size and owner.
 */
public class PhotoDetailScreen extends Form implements CommandListener {
   private CacheEntry entry;

   public PhotoDetailScreen(String title, CacheEntry entry, String entryTitle, int size, String owner) {
      super(title);
      this.entry = entry;
      // A null title is replaced by an empty string, because Form.append does not accept null.
      this.append(entryTitle == null ? "" : entryTitle);
      // Each detail line starts with a newline so it lands below the previous string; size 2048
      // reads as sizeLabel followed by ": 2048".
      this.append(new StringBuffer("\n").append(Strings.getInstance().sizeLabel).append(": ").append(size).toString());
      this.append(new StringBuffer("\n").append(Strings.getInstance().ownerLabel).append(": ").append(owner).toString());
      this.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 1));
      this.setCommandListener(this);
   }

   public void commandAction(Command command, Displayable screen) {
      MainCanvas.closePhotoDetail();
   }

   /**
    * The listener is removed first, so no command reaches closePhotoDetail after teardown; then
    * the items and the entry reference are dropped.
    */
   public void close() {
      this.setCommandListener(null);
      this.deleteAll();
      this.entry = null;
   }
}
