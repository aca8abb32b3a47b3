/*
 * Builds the main list's soft key menu and its six-entry main menu list. The constructor creates
 * every item, with the service entry shaped by how many services are configured, then fills the
 * list and the soft key menu. Closing a submenu rebuilds the soft key items, and showing the
 * screen first makes the ola list screen current.
 */
package unnamed;

public final class MainMenu extends BuddyListScreen {
    public static MenuItem settingsItem;
    public static MenuItem logoutItem;
    private MenuItem chatItem;
    private MenuItem friendsItem;
    private MenuItem roomItem;
    private MenuItem soundItem;
    private MenuItem profileItem;

    /**
     * Fills the list in a fixed order from the base class items plus profileItem, so profileItem
     * must be set before this runs or slot 4 holds null. menuY leaves five item heights above the
     * soft keys.
     */
    protected final void initMenuItems() {
        this.menuList.items = new MenuItem[6];
        this.menuList.items[0] = chatListItem;
        this.menuList.items[1] = friendsListItem;
        this.menuList.items[2] = roomListItem;
        this.menuList.items[3] = settingsListItem;
        this.menuList.items[4] = this.profileItem;
        this.menuList.items[5] = logoutListItem;
        this.menuY = MainCanvas.screenHeight - BaseCanvas.softKeyHeight - 5 * this.itemHeight;
    }

    public MainMenu() {
        this.initBase();
        setupItem = new MenuItem(Strings.getInstance().setupLabel, new SetupItemHandler(this));
        this.setupItem.closesMenu = false;
        // With one service the item opens it directly under that service's name; with more, it
        // opens a submenu titled servicesTitle or the default label. A null or empty array leaves
        // serviceItem unset.
        if (Settings.services != null) {
            if (Settings.services.length == 1) {
                this.serviceItem = new MenuItem(Settings.services[0].getName(), new OpenServiceHandler(this));
            } else if (Settings.services.length > 1) {
                this.serviceItem = new MenuItem(Settings.servicesTitle == null ? Strings.getInstance().servicesLabel : Settings.servicesTitle, new ServicesMenuAction(this));
                this.serviceItem.closesMenu = false;
            }
        }

        (BuddyListScreen.returnItem = new MenuItem(Strings.getInstance().optionsLabel, new ReturnMenuHandler(this))).closesMenu = false;
        this.chatItem = new MenuItem(Strings.getInstance().chatLabel, new YahooListAction(this));
        logoutItem = new MenuItem(Strings.getInstance().logoutLabel, new LogoutItemHandler(this));
        settingsItem = new MenuItem(Strings.getInstance().settingsLabel, new SettingsItemHandler(this));
        this.friendsItem = new MenuItem(Strings.getInstance().friendsLabel, new FriendsItemHandler(this));
        this.roomItem = new MenuItem(Strings.getInstance().roomLabel, new RoomListHandler(this));
        this.soundItem = new MenuItem(Strings.getInstance().soundLabel, new SoundItemHandler(this));
        this.profileItem = new MenuItem(Strings.getInstance().profileLabel, new BoardRefresher(this));
        // Runs only after every item exists, since initMenuItems reads profileItem.
        this.initMenuItems();
        this.rebuildMenu();
    }

    public final void rebuildMenu() {
        this.clearMenu();
        // The service item appears only when the constructor created one.
        this.addItem(setupItem);
        if (this.serviceItem != null) {
            this.addItem(this.serviceItem);
        }

        this.addItem(BuddyListScreen.returnItem);
        this.addItem(roomsOptionItem);
        this.addItem(photoBoxItem);
        this.addItem(gameBoxItem);
        this.addItem(myPageItem);
        this.addItem(this.soundItem);
    }

    /**
     * A closed submenu leaves the main items behind the soft key again.
     */
    public final void closeMenu() {
        super.closeMenu();
        this.rebuildMenu();
    }

    /**
     * The ola list screen becomes current before the base class show runs.
     */
    public final void onShow() {
    	MainCanvas.currentScreen = MainCanvas.olaListScreen;
        super.onShow();
    }

    /**
     * Static accessors to the private items, used by handler classes.
     */
    static MenuItem getChatItem(MainMenu menu) {
        return menu.chatItem;
    }

    static MenuItem getFriendsItem(MainMenu menu) {
        return menu.friendsItem;
    }

    static MenuItem getRoomItem(MainMenu menu) {
        return menu.roomItem;
    }
}
