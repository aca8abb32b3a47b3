package unnamed;

final class JoinRoomTask implements Action {
    final ItemListScreen room;

    JoinRoomTask(ItemListScreen room) {
        this.room = room;
    }

    /**
     * A missing or disabled room shows an alert; otherwise the user is asked to confirm joining.
     */
    public final void run() {
        if (ItemListScreen.getList(this.room) == null || ItemListScreen.getList(this.room).isDisabled()) {
            String message2 = Strings.getInstance().roomUnavailableText;
            MainCanvas.showAlert(message2);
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
