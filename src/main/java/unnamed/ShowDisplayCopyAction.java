package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * OK of the charge notice: closes it and carries out the link.
 */
public final class ShowDisplayCopyAction implements Action {
   private final LinkAction link;
   private final Displayable caller;

   /**
    * caller is handed to dispatchLink together with the link when OK is chosen.
    */
   public ShowDisplayCopyAction(LinkAction link, Displayable caller) {
      this.link = link;
      this.caller = caller;
   }

   public final void run() {
      MainCanvas.closeCurrentScreen();
      MainCanvas.dispatchLink(this.link, this.caller);
   }
}
