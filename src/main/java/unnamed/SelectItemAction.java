/*
 * Selects the indexed item over the network, switches the chat window to the matching tab, then
 * returns to the previous screen.
 */
package unnamed;

final class SelectItemAction implements Action {
   private final String name;
   private final int index;

   SelectItemAction(String name, int index) {
      this.name = name;
      this.index = index;
   }

   public final void run() {
      Network.getInstance().selectItem(this.name, (short)this.index);
      MainCanvas.chatWindowScreen.selectTab((short)this.index);
      MainCanvas.showPreviousScreen();
   }
}
