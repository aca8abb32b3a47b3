/*
 * Passes key code -5 to the owner's menu list, as if that key had been pressed.
 */
package unnamed;

final class MenuFireKeyAction implements Action {

    private BuddyListScreen owner;

    MenuFireKeyAction(BuddyListScreen screen) {
        this.owner = screen;
    }
    @Override
    public final void run() {
        this.owner.menuList.handleKey(-5);
    }
}
