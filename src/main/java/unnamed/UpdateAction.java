/*
 * Sends an update for the indexed item of the named entry, refreshes the chat window, then closes
 * the current screen.
 */
package unnamed;

final class UpdateAction implements Action {
   private final String name;
   private final int index;

   UpdateAction(String name, int index) {
      this.name = name;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().updateItem(this.name, (short)this.index);
      MainCanvas.chatWindowScreen.refresh();
      MainCanvas.closeCurrentScreen();
   }
}
