/*
 * Checks the room selected on the list screen. If it is unavailable, an alert is shown; otherwise
 * a confirm or cancel dialog appears.
 */
package unnamed;

final class JoinRoomTask implements Action {
    final ItemListScreen screen;

    JoinRoomTask(ItemListScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // The null check comes first so that isDisabled is never called on a missing room.
        if (ItemListScreen.getSelectedRoom(this.screen) == null || ItemListScreen.getSelectedRoom(this.screen).isDisabled()) {
            MainCanvas.showAlert(Strings.getInstance().roomUnavailableText);
        } else {
            String message = Strings.getInstance().joinRoomPrompt;
            String optionLabels[] = new String[] {Strings.getInstance().confirmLabel,Strings.getInstance().cancelLabel};
            // Handlers follow the order of optionLabels: confirm runs EnterRoomTask and cancel
            // runs the default listener.
            Action handlers[] = new Action[] {new EnterRoomTask(this), MainCanvas.defaultListener};
            MainCanvas.showDialogWithOptions(message, optionLabels, handlers, 1);
        }
    }
}
