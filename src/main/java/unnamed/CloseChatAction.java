/*
 * Closes the chat window if it shows the stored user id, then closes all screens whether or not a
 * window was closed.
 */
package unnamed;

final class CloseChatAction implements Action {
    private final String userId;

    CloseChatAction(ContactStore contactStore, String userId) {
        this.userId = userId;
    }
    @Override
    public final void run() {
        if (MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.getUserId().equals(userId)) {
            MainCanvas.chatWindowScreen.close();
        }
        MainCanvas.closeAllScreens();
    }
}
