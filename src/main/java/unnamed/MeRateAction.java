/*
 * Sends an APPLY request with the page owner's name and the current page number, narrowed to a
 * short.
 */
package unnamed;

/**
 * Rates the page shown.
 */
public final class MeRateAction implements Action {
   private final MeScreen screen;

   public MeRateAction(MeScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Network.getInstance().applyItem(this.screen.owner, (short)this.screen.page);
   }
}
