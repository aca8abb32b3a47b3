/*
 * Opens the owner's menu list, creating and attaching one on first use. It then makes the list
 * visible, gives it fresh back and select listeners, refreshes the owner's menu, focuses the list
 * and sets the owner's screen state to 4.
 */
package unnamed;

final class InitSettingsAction implements Action {
    final ActiveScreen owner;

    InitSettingsAction(ActiveScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        if(ActiveScreen.getMenuList(this.owner) == null) {
            ActiveScreen.setMenuList(this.owner, new MenuList());
            this.owner.setMenu(ActiveScreen.getMenuList(this.owner));
        }

        ActiveScreen.getMenuList(this.owner).setVisible(true);
        ActiveScreen.getMenuList(this.owner).onBack = new MenuBackListener(this);
        ActiveScreen.getMenuList(this.owner).onSelect = new MenuSelectListener(this);
        this.owner.refreshMenu();
        ActiveScreen.getMenuList(this.owner).setFocus(true);
        this.owner.screenState = 4;
    }
}
