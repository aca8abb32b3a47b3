package unnamed;

final class ResetFlagTask implements Action {
    ResetFlagTask(AdSource source) {
    }

    public final void perform() {
        // Clears the flag before the image view is hidden.
        Settings.imageViewOpen = false;
        MainCanvas.hideImageView();
    }
}
