package unnamed;

final class CloseChatAction implements Action {
    private final String userName;

    CloseChatAction(ContactStore contactStore, String userName) {
        this.userName = userName;
    }
    @Override
    public final void run() {
        // Closes the chat window only when it belongs to this user id, then closes every screen.
        if (MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.getUserId().equals(userName)) {
            MainCanvas.chatWindowScreen.close();
        }
        MainCanvas.closeAllScreens();
    }
}
