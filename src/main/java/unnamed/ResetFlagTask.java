package unnamed;

final class ResetFlagTask implements Action {
    ResetFlagTask(AdSource source) {
    }

    public final void run() {
        // Clears the flag before the image view is hidden.
        Settings.imageViewOpen = false;
        MainCanvas.hideImageView();
    }
}
