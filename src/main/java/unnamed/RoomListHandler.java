package unnamed;

/**
 * The rooms item of the buddy list's menu: asks the server for the public rooms (list 2).
 */
public final class RoomListHandler implements Action {
   private final MainMenu menu;

   public RoomListHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      // The waiting message shows first, so it is up while the room list loads.
      MainCanvas.showDefaultMessage();
      Network.getInstance().requestList((byte)2);
   }
}
