/*
 * Shows a buddy list screen. initBase builds the buddyModel and the BuddyListForm that shows it.
 * It gives the form a popup of chat, page, remove, block and report actions that act on the
 * selected contact, and it creates the menu slots. chatListItem through logoutListItem get no
 * action here. onShow lays out the screen, calls onOpen, then runs BaseCanvas.onShow. Soft keys go
 * to BaseCanvas and every other key goes to the form. tick forwards to the form and turns its
 * repaint request into a repaint of the screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list screen: shows a buddy list (a BuddyListForm over a BuddyListModel) and gives it the
 * keys the soft keys do not use. The MenuItems are the slots of menuList and of the options
 * popup; subclasses fill them in.
 */
public class BuddyListScreen extends BaseCanvas {
   /**
    * These are static, so their values are shared by every list screen.
    */
   public static MenuItem returnItem;
   public static MenuItem sharedItem;
   public MenuItem chatListItem;
   public MenuItem friendsListItem;
   public MenuItem roomListItem;
   public MenuItem settingsListItem;
   public MenuItem logoutListItem;
   public MenuItem roomsOptionItem;
   public MenuItem photoBoxItem;
   public MenuItem gameBoxItem;
   public MenuItem myPageItem;
   public MenuItem serviceItem;
   public MenuItem setupItem;
   public int itemHeight;
   public int menuY;
   public MenuList menuList;
   public Menu menu;
   public ChannelModel model;
   public Vector visibleItems;
   protected BuddyListForm form;
   private BuddyListModel buddyModel;

   public BuddyListScreen() {
      this.initBase();
   }

   /**
    * Creates the menus, the models, the list view and the menu slots.
    */
   public void initBase() {
      Strings texts = Strings.getInstance();
      this.itemHeight = FontHolder.normalFont.getHeight() + 5;
      // The menu area sits five rows above the soft keys. With a font height of 12 (itemHeight
      // 17), a 220-pixel screen and an 18-pixel soft-key bar, menuY is 220 - 18 - 85 = 117.
      this.menuY = MainCanvas.screenHeight - BaseCanvas.softKeyHeight - 5 * this.itemHeight;
      this.menuList = new MenuList();
      this.menu = new Menu(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      this.model = new ChannelModel();
      this.visibleItems = new Vector();
      this.buddyModel = new BuddyListModel();
      // The list view stops above the soft-key bar so the bar is not drawn over rows.
      this.form = new BuddyListForm(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight - BaseCanvas.softKeyHeight);
      this.form.setModel(this.buddyModel);
      this.form.items = new MenuItem[]{new MenuItem(texts.chatLabel, new Action() {
         public void run() {
            BuddyListForm.openItem(getListModel().getSelected(), true);
         }
      }), new MenuItem(texts.pageOwnerLabel, new Action() {
         public void run() {
            MainCanvas.dispatchLink(new LinkAction("viewme", null, getListModel().getSelected().getId()), MainCanvas.getInstance());
         }
      }), new MenuItem(texts.removeFriendLabel, new Action() {
         public void run() {
            MainCanvas.confirmRemoveFriend();
         }
      }), new MenuItem(texts.blockLabel, new Action() {
         public void run() {
            MainCanvas.confirmBlockUser();
         }
      }), new MenuItem(texts.reportLabel, new Action() {
         public void run() {
            // The reported id is read when the item runs, before editing starts. The SMS therefore
            // names that contact even if the selection changes while the reason is typed. The
            // message is the id, a space, then the reason.
            final TextInput reason = new TextInput(Strings.getInstance().reportReasonLabel, "", 0);
            final String user = getListModel().getSelected().getId();
            reason.action = new Action() {
               public void run() {
                  MainCanvas.sendReportSms(new StringBuffer(user).append(" ").append(reason.getText()).toString());
               }
            };
            reason.edit();
         }
      })};
      this.chatListItem = new MenuItem(texts.chatLabel, null);
      this.friendsListItem = new MenuItem(texts.friendsLabel, null);
      this.roomListItem = new MenuItem(texts.roomLabel, null);
      this.settingsListItem = new MenuItem(texts.settingsLabel, null);
      this.logoutListItem = new MenuItem(texts.logoutLabel, null);
      // Unlike the list slots above, this item has an action.
      this.roomsOptionItem = new MenuItem(texts.roomLabel, new RoomListHandler(null));
      this.photoBoxItem = new MenuItem(texts.photoBoxTitle, new Action() {
         public void run() {
            MainCanvas.showDefaultMessage();
            Network.getInstance().requestList((byte)3);
         }
      });
      this.gameBoxItem = new MenuItem(texts.gameBoxTitle, new Action() {
         public void run() {
            // inGameMode is set before the request for list 4. The photo box item sends list 3
            // without it.
            MainCanvas.inGameMode = true;
            MainCanvas.showDefaultMessage();
            Network.getInstance().requestList((byte)4);
         }
      });
      this.myPageItem = new MenuItem(texts.myPageLabel, new Action() {
         public void run() {
            // This opens the same "viewme" link as the page-owner item, but with the signed-in
            // loginName instead of the selected contact.
            MainCanvas.dispatchLink(new LinkAction("viewme", null, MainCanvas.loginName), MainCanvas.getInstance());
         }
      });
   }

   public void addCommand(MenuItem item) {
      this.addItem(item);
   }

   /**
    * Both getters return the same buddyModel, which is the model the form shows.
    */
   public BuddyListBase getContactList() {
      return this.buddyModel;
   }

   public BuddyListBase getListModel() {
      return this.buddyModel;
   }

   public InputBox getInputBox() {
      return this.form.getInputBox();
   }

   /**
    * Places the menu list menuY pixels down and the list view above it.
    */
   protected void layout(int width, int height) {
      // Only the positions and widths are set here; the height argument is not used.
      this.menuList.y = this.menuY;
      this.menuList.width = width;
      this.form.contentWidth = width;
      this.invalidate();
   }

   /**
    * Runs when the screen is shown, after layout.
    */
   protected void onOpen() {
   }

   public void refresh() {
      this.form.refresh();
      this.invalidate();
   }

   public void resetSelection() {
      this.form.resetSelection();
      this.invalidate();
   }

   public void onShow() {
      // layout runs before onOpen, so a subclass sees the final positions. super.onShow then runs
      // the focus and repaint steps.
      this.layout(this.width, this.height);
      this.onOpen();
      super.onShow();
   }

   /**
    * While the list view has its own popup open, every key goes to it.
    */
   public void handleKeyAction(int keyCode) {
      // Keys go to the form only when its own popup is open and the screen's popup is closed. The
      // screen's popup takes precedence.
      if (this.menuState == 0 && this.form.menuState != 0) {
         this.form.handleKeyAction(keyCode);
         this.invalidate();
      } else {
         super.handleKeyAction(keyCode);
      }
   }

   public void handleKey(int keyCode) {
      // The soft keys open the screen's options popup or the tab bar, so the form never receives
      // them.
      if (keyCode == -6 || keyCode == -7) {
         super.handleKey(keyCode);
      } else {
         this.form.handleKey(keyCode);
         this.invalidate();
      }
   }

   protected void tick() {
      super.tick();
      this.form.tick();
      // The form's repaint request is consumed by resetting it to 0 and turned into a full repaint
      // of this screen.
      if (this.form.repaintMode != 0) {
         this.form.repaintMode = 0;
         this.invalidate();
      }
   }

   protected void paint(Graphics g) {
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      this.form.paint(g);
   }

   protected void paintOverlay(Graphics g) {
      super.paintOverlay(g);
      // The form's overlay is drawn after the soft keys, so its open popup appears on top of them.
      if (this.form.menuState != 0) {
         this.form.paintOverlay(g);
      }
   }

   public void dispose() {
      // The form is disposed before super.dispose clears the screen's own popup, tab bar and list.
      this.form.dispose();
      super.dispose();
   }
}
