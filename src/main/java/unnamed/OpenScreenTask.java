/*
 * Opens the first entry of Settings.startScreens as a link on the canvas.
 */
package unnamed;

final class OpenScreenTask implements Action {
	OpenScreenTask(ItemListScreen owner) {
	}

	public final void run() {
		MainCanvas.handleLinkAction(Settings.startScreens[0], MainCanvas.getInstance(), true);
	}
}
