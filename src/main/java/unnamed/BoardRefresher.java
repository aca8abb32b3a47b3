/*
 * Action that, when run, calls rebuildMenu on the menu given at construction.
 */
package unnamed;

final class BoardRefresher implements Action {
	private MainMenu menu;
	
	
	BoardRefresher(final MainMenu menu) {
		this.menu = menu;
	}

	public final void run() {
		menu.rebuildMenu();
	}
	
}
