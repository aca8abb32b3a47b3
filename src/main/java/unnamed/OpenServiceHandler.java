/*
 * Runs the link of the first entry in Settings.services on the main canvas; when the list is null
 * or empty, nothing happens.
 */
package unnamed;

/**
 * Opens the only configured service.
 */
public final class OpenServiceHandler implements Action {
   private final MainMenu menu;

   public OpenServiceHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      if (Settings.services != null && Settings.services.length > 0) {
         MainCanvas.handleLinkAction(Settings.services[0], MainCanvas.getInstance(), true);
      }
   }
}
