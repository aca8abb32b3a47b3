/*
 * Asks the network to remove the item at the stored index for the named entry, then closes the
 * current screen.
 */
package unnamed;

final class RemoveAction implements Action {
   private final String name;
   private final int index;

   RemoveAction(String name, int index) {
      this.name = name;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().removeItem(this.name, (short)this.index);
      MainCanvas.closeCurrentScreen();
   }
}
