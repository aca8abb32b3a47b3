/*
 * Sends a network request to delete the stored user name, then closes the current screen.
 */
package unnamed;

final class DeleteUserAction implements Action {
    private final String userName;

    DeleteUserAction(ContactStore contactStore, String userName) {
        this.userName = userName;
    }
    @Override
    public final void run() {
        Network.getInstance().deleteUser(this.userName);
        MainCanvas.closeCurrentScreen();
    }
}
