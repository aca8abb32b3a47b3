package unnamed;

final class OpenScreenTask implements Action {
	OpenScreenTask(ItemListScreen owner) {
	}

	public final void perform() {
		// Opens the first configured start screen.
		MainCanvas.openScreen(Settings.startScreens[0], MainCanvas.getInstance(), true);
	}
}
