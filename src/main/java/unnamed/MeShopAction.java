package unnamed;

/**
 * The first of the services, when there are any.
 */
public final class MeShopAction implements Action {
   private final MeScreen screen;

   public MeShopAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      // Null or empty Settings.services does nothing; only the first service is used.
      if (Settings.services != null && Settings.services.length > 0) {
         MainCanvas.handleLinkAction(Settings.services[0], MainCanvas.getInstance(), true);
      }
   }
}
