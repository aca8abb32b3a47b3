/*
 * Writes one debug line tagged MeScreen, in the form "owner page N, M posts", built from the
 * screen's owner, page and itemCount fields.
 */
package unnamed;

/**
 * Logs the page shown.
 */
public final class MeDebugAction implements Action {
   private final MeScreen screen;

   public MeDebugAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Log.debug(MeScreen.class, new StringBuffer(this.screen.owner).append(" page ").append(this.screen.page).append(", ").append(this.screen.itemCount).append(" posts").toString());
   }
}
