/*
 * Confirm handler for joining a room. It asks Network for the selected room, then builds a
 * ChatContact that stands for the room: its label and display id are the room name, its
 * description carries the room prefix, and it gets chat type 11, the room id and icon -10. It
 * opens that chat and closes the dialog. The selected room is read again through the owning
 * JoinRoomTask's screen at each step.
 */
package unnamed;

final class EnterRoomTask implements Action {
    private JoinRoomTask task;
    
    EnterRoomTask(JoinRoomTask task) {
        this.task = task;
    }

    public final void run() {
        Network.getInstance().requestRoom(ItemListScreen.getSelectedRoom(this.task.screen).getRoomId(), (short) 0);
        Log.debug(ItemListScreen.class, new StringBuffer("Room id: ").append(String.valueOf(ItemListScreen.getSelectedRoom(this.task.screen).getRoomId())).toString());
        ChatContact contact = new ChatContact();
        contact.setLabel(ItemListScreen.getSelectedRoom(this.task.screen).getRoomName());
        contact.setDisplayId(ItemListScreen.getSelectedRoom(this.task.screen).getRoomName());
        contact.setDescription(new StringBuffer(String.valueOf(Strings.getInstance().roomPrefix)).append(" ").append(ItemListScreen.getSelectedRoom(this.task.screen).getRoomName()).toString());
        contact.setChatType((short) 11);
        contact.roomId = ItemListScreen.getSelectedRoom(this.task.screen).getRoomId();
        contact.setIcon(-10);
        MainCanvas.openChatWindow();
        MainCanvas.curtChatsScreen.openChat(contact, true);
        MainCanvas.closeCurrentScreen();
    }
}
