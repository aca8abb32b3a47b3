/*
 * Accepts a room invitation: closes the current screen, asks the network to join the room, then
 * opens a chat for that room, or shows an alert if a chat with that room id is already open.
 */
package unnamed;

final class AcceptInviteAction implements Action {
    private final long roomId;

    private final String roomName;

    private final short roomType;
    AcceptInviteAction(ContactStore contactStore,
                       long roomId, String roomName, short roomType) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.roomType = roomType;
    }
    @Override
    public final void run() {
    	MainCanvas.closeCurrentScreen();
        Network.getInstance().joinRoom(this.roomId, this.roomName, this.roomType);
        MainCanvas.curtChatsScreen.ensureChatOpen(this.roomName, this.roomId, this.roomType);
    }
}
