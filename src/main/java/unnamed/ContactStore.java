package unnamed;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;

/**
 * Receives every frame the server sends (Network's reader thread calls receive) and hands it to
 * the screens that show it. The README lists the commands.
 */
public class ContactStore {
   /**
    * Indexed by the list number sent with LIST and PRESENCE. A number other than 0 or 1 throws
    * inside receive and is logged.
    */
   private ChannelItem[][] lists = new ChannelItem[2][];
   /**
    * Set by KICKED and BYE, so the connection close that follows is not handled as a lost
    * connection. It is consumed once in connectionLost.
    */
   private boolean ended;

   public ContactStore() {
   }

   /**
    * Command names are matched exactly. Any exception, such as a missing argument or a bad number,
    * is caught and logged, so a malformed frame is dropped, possibly after part of it was handled.
    */
   public void receive(String command, String[] args, byte[] data) {
      try {
         if (command.equals("LOGIN_OK")) {
            // args[2] is not read.
            this.loginAccepted(Integer.parseInt(args[0]), args[1], args[3]);
         } else if (command.equals("LOGIN_FAIL")) {
            this.showError(args[1]);
         } else if (command.equals("KICKED")) {
            // ended is set before the screens close, so the disconnect that follows shows no
            // second dialog.
            this.ended = true;
            MainCanvas.closeAllScreens();
            MainCanvas.showDialog(args[0], Strings.getInstance().ok, new ReturnToStartAction(this), 1);
         } else if (command.equals("BYE")) {
            this.ended = true;
            MainCanvas.closeAllScreens();
            // A sign-out ends quietly: no dialog is shown, and the screens are released as well as
            // closed.
            MainCanvas.releaseAllScreens();
            MainCanvas.hideSplash();
         } else if (command.equals("ENDED")) {
            MainCanvas.showDialog(args[1], Strings.getInstance().ok, new SecondNetworkEndedAction(this), 1);
         } else if (command.equals("ERROR")) {
            this.showError(args[0]);
         } else if (command.equals("LIST")) {
            this.listReceived(Integer.parseInt(args[0]), args);
         } else if (command.equals("PRESENCE")) {
            this.presenceChanged(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]), args[3]);
         } else if (command.equals("ROOMS")) {
            // Fields come in groups of four: id, two strings, and a flag that is true only for
            // "1". Extra trailing fields are ignored; for example, 9 args give 2 rooms.
            RoomEntry[] rooms = new RoomEntry[args.length / 4];
            for (int i = 0; i < rooms.length; ++i) {
               rooms[i] = new RoomEntry(Long.parseLong(args[4 * i]), args[4 * i + 1], args[4 * i + 2], args[4 * i + 3].equals("1"));
            }

            MainCanvas.showPublicRoom(rooms);
         } else if (command.equals("ROOMMSG")) {
            // On the display's thread: after the key that accepted an invitation has opened the
            // conference's chat (the server answers that JOIN with the first line at once), and
            // never in the middle of a paint.
            final String[] message = args;
            // The room id is parsed inside the Runnable, so an exception from it is not caught by
            // receive's handler.
            com.mg.ola.me.main.OlaMEMIDlet.display.callSerially(new Runnable() {
               public void run() {
                  roomMessage(Long.parseLong(message[0]), message[1], message[2]);
               }
            });
         } else if (command.equals("INVITE")) {
            // args[0] is the inviter, args[1] the room id and args[2] the room name. Accepting
            // joins with protocol 11.
            MainCanvas.showDialogWithOptions(new StringBuffer(args[0]).append(" ").append(Strings.getInstance().invitedText).append(" ").append(args[2]).toString(), new String[]{Strings.getInstance().ok, Strings.getInstance().cancel}, new Action[]{new AcceptInviteAction(this, Long.parseLong(args[1]), args[2], (short)11), new CancelAction(this)}, 1);
         } else if (command.equals("CONFOPEN")) {
            // args[0] is the room id and args[1] the chat's label.
            MainCanvas.curtChatsScreen.ensureChatOpen(args[1], Long.parseLong(args[0]), (short)11);
         } else if (command.equals("PAGE")) {
            this.pageReceived(args);
         } else if (command.equals("POST")) {
            // A post is shown only while the page open belongs to args[0].
            if (MainCanvas.meScreen != null && MainCanvas.meScreen.owner.equals(args[0])) {
               MainCanvas.meScreen.appendItems(new ChatMessage[]{post(args[1], args[2], args[3], args[4], args[0])});
            }
         } else if (command.equals("POSTED")) {
            this.posted(args[0], args[1], args[2]);
         } else if (command.equals("CHANNELS")) {
            CacheEntry[] channels = new CacheEntry[args.length / 2];
            for (int i = 0; i < channels.length; ++i) {
               // Pairs of fields; the first field of each pair is used as both the entry's id and
               // its last field.
               channels[i] = new CacheEntry(args[2 * i], args[2 * i + 1], null, 0, args[2 * i]);
            }

            MainCanvas.popScreen();
            MainCanvas.showPhotoBox(channels);
         } else if (command.equals("ITEMS")) {
            // args[0] is the channel, followed by groups of five fields. For example, 11 args give
            // 2 entries; the fourth field must be an integer.
            CacheEntry[] entries = new CacheEntry[(args.length - 1) / 5];
            for (int i = 0; i < entries.length; ++i) {
               entries[i] = new CacheEntry(args[1 + 5 * i], args[2 + 5 * i], args[3 + 5 * i], Integer.parseInt(args[4 + 5 * i]), args[5 + 5 * i]);
            }

            MainCanvas.photoBoxScreen.addItems(args[0], entries);
         } else if (command.equals("GAMES")) {
            GameInfo[] games = new GameInfo[(args.length - 1) / 3];
            for (int i = 0; i < games.length; ++i) {
               games[i] = new GameInfo(args[1 + 3 * i], args[2 + 3 * i], args[3 + 3 * i]);
            }

            // args[0] is the list version, stored before the box is shown.
            Settings.latestGameListVersion = Integer.parseInt(args[0]);
            MainCanvas.showGameBox(games);
         } else if (command.equals("FEED")) {
            // args[0] is not read and args[1] is the title, followed by title and link pairs. For
            // example, 7 args give 2 pairs.
            String[] titles = new String[(args.length - 2) / 2];
            String[] links = new String[titles.length];
            for (int i = 0; i < titles.length; ++i) {
               titles[i] = args[2 + 2 * i];
               links[i] = args[3 + 2 * i];
            }

            MainCanvas.showBrowser(args[1], titles, links, 0);
         } else if (command.equals("SERVICES")) {
            this.servicesReceived(args);
         } else if (command.equals("MEDIA")) {
            this.mediaReceived(args[0], data);
         } else if (command.equals("USERINFO") && Settings.selectionPending) {
            Settings.selectionPending = false;
            MainCanvas.popScreen();
            MainCanvas.nameInput = new TextInput(Strings.getInstance().friendNameLabel, args[1], 0);
            MainCanvas.nameInput.action = new SaveFriendAction(null);
            MainCanvas.nameInput.edit();
         } else if (command.equals("USERINFO")) {
            if (MainCanvas.activeScreen != null && MainCanvas.activeScreen.type == 0) {
               // The profile is shown only when the active screen has type 0. Empty data is passed
               // as null.
               MainCanvas.showProfile(args[0], args[2], args[1], 0L, data.length > 0 ? data : null, (byte)Integer.parseInt(args[4]));
            }
         } else if (command.equals("UPLOADED")) {
            this.uploaded(args[0]);
         } else if (command.equals("CHAT")) {
            this.chatReceived((short)Integer.parseInt(args[0]), args[1], args[2], Long.parseLong(args[3]));
         }
      } catch (Throwable ex) {
         Log.debug(ContactStore.class, ex);
      }
   }

   /**
    * The connection closed without a sign-out, or could not be opened.
    */
   public void connectionLost(boolean wasOpen) {
      // ended is reset here, so only the one close right after a kick or sign-out is skipped.
      if (this.ended) {
         this.ended = false;
         return;
      }

      if (!wasOpen) {
         this.showError(Strings.getInstance().connectionFailedText);
      } else if (Settings.autoReconnect && MainCanvas.loginName.length() > 0) {
         MainCanvas.closeAllScreens();
         MainCanvas.releaseAllScreens();
         MainCanvas.showSplash();
         Network.getInstance().loginWith(MainCanvas.loginName);
      } else {
         MainCanvas.closeAllScreens();
         MainCanvas.showDialog(Strings.getInstance().connectionLostText, Strings.getInstance().ok, new ReturnToStartAction(this), 1);
      }
   }

   /**
    * Drops the progress message and shows the text; a sign-in started from a saved account goes
    * back to the first screen first.
    */
   private void showError(String text) {
      MainCanvas.popScreen();
      if (MainCanvas.getCurrentScreen() instanceof SplashScreen) {
         MainCanvas.hideSplash();
      }

      MainCanvas.showAlert(text);
   }

   private void loginAccepted(int protocol, String user, String token) {
      // The progress screen is dropped first. Only a main-network sign-in, protocol 0, stores the
      // session and replaces the screens with the list.
      MainCanvas.popScreen();
      if (protocol == 0) {
         this.ended = false;
         MainCanvas.loginName = user;
         MainCanvas.sessionToken = token;
         Settings.loggingIn = false;
         Network.getInstance().saveAccount();
         MainCanvas.closeAllScreens();
         MainCanvas.showOlaList();
      } else {
         MainCanvas.showYahooScreen();
      }
   }

   /**
    * LIST list, then per group: id, name, count, then count times user id, display name, status
    * and status text.
    */
   private void listReceived(int list, String[] args) {
      Vector groups = new Vector();
      int i = 1;
      // Each group needs its three header fields. Example:
      // "0","g1","Friends","1","u1","Ann","2","hi" gives one group with one contact. A count
      // larger than the remaining fields throws, and the list is not stored.
      while (i + 2 < args.length) {
         ChannelItem group = new ChannelItem();
         group.channelId = args[i];
         group.setName(args[i + 1]);
         int count = Integer.parseInt(args[i + 2]);
         i += 3;
         for (int j = 0; j < count; ++j, i += 4) {
            ChatContact contact = new ChatContact();
            contact.setId(args[i]);
            // The same field is used as the id, user id, account and cache display id.
            contact.setUserId(args[i]);
            contact.setAccount(args[i]);
            contact.setDisplayName(args[i + 1]);
            contact.setStatus(Integer.parseInt(args[i + 2]));
            contact.setStatusText(args[i + 3]);
            // The group number is the group's position in this frame.
            contact.setGroup((short)groups.size());
            contact.setProtocol((short)list);
            contact.entry = new CacheEntry();
            contact.entry.setDisplayId(args[i]);
            group.addChild(contact);
         }

         groups.addElement(group);
      }

      ChannelItem[] buddies = new ChannelItem[groups.size()];
      groups.copyInto(buddies);
      // Only the main list feeds the aliases.
      if (list == 0) {
         this.aliasBuddies(buddies);
      }

      this.lists[list] = buddies;
      BuddyListScreen screen = list == 0 ? MainCanvas.olaListScreen : MainCanvas.yahooScreen;
      // Tested before setBuddies, so it is true only for the first LIST a screen receives; the
      // history is restored that one time.
      boolean first = screen != null && screen.getListModel().groups == null;
      if (screen != null) {
         screen.getListModel().setBuddies(buddies);
      }

      MainCanvas.popScreen();
      if (first && list == 0) {
         MainCanvas.restoreChatHistory();
      }
   }

   /**
    * The buddies are the aliases of the personal pages: their pages show their display names
    * and the page's alias menu leads to them.
    */
   private void aliasBuddies(ChannelItem[] buddies) {
      // keys and values stay parallel: aliasKeys[i] belongs to aliasValues[i].
      Vector keys = new Vector();
      Vector values = new Vector();
      for (int i = 0; i < buddies.length; ++i) {
         Chatable[] members = buddies[i].getChildren();
         for (int j = 0; members != null && j < members.length; ++j) {
            keys.addElement(members[j].getId());
            values.addElement(((ChatContact)members[j]).getContactName());
         }
      }

      Settings.aliasKeys = new String[keys.size()];
      keys.copyInto(Settings.aliasKeys);
      Settings.aliasValues = new String[values.size()];
      values.copyInto(Settings.aliasValues);
   }

   /**
    * A buddy came online or went offline: online contacts move up in their group.
    */
   private void presenceChanged(int list, String userId, int status, String text) {
      BuddyListScreen screen = list == 0 ? MainCanvas.olaListScreen : MainCanvas.yahooScreen;
      // PRESENCE is ignored until that list's LIST has arrived and its screen exists.
      if (screen == null || this.lists[list] == null) {
         return;
      }

      BuddyListModel model = (BuddyListModel)screen.getListModel();
      ChatContact contact = (ChatContact)model.findById(userId);
      if (contact == null) {
         return;
      }

      // Computed before setStatus, so only a change to status 2 notifies. A repeated status 2 does
      // not notify again.
      boolean cameOnline = status == 2 && contact.getStatus() != 2;
      contact.setStatus(status);
      contact.setStatusText(text);
      if (status == 2) {
         model.raiseContact(contact.getId());
      } else {
         model.lowerContact(contact.getId());
      }

      // The stored list is set again after the contact has moved.
      model.setBuddies(this.lists[list]);
      if (cameOnline && Settings.notificationsEnabled) {
         MainCanvas.addNotification(contact.getContactName(), 0);
      }
   }

   /**
    * A post shown on a page: its links let the page's owner and its sender delete it.
    */
   private static ChatMessage post(String postId, String sender, String text, String time, String owner) {
      ChatMessage message = new ChatMessage();
      message.setSender(sender);
      message.setText(text);
      message.setTime(Long.parseLong(time));
      // A post is deletable when the signed-in user owns the page or sent the post.
      boolean deletable = MainCanvas.loginName.equals(owner) || MainCanvas.loginName.equals(sender);
      message.setBody(StringUtil.buildMessage(null, sender, text, postId, message.getTime(), deletable, false));
      return message;
   }

   /**
    * PAGE owner, own, page, pages, then posts: a page asked for again (dirty) is shown afresh,
    * otherwise its posts join the page shown. pageMarks holds a mark for the page shown and one
    * per later page, and the page is set before the screen is shown, whose menu depends on both.
    */
   private void pageReceived(String[] args) {
      String owner = args[0];
      boolean own = args[1].equals("1");
      // Four header fields, then four fields per post. For example, 12 args give 2 posts.
      ChatMessage[] posts = new ChatMessage[(args.length - 4) / 4];
      for (int i = 0; i < posts.length; ++i) {
         posts[i] = post(args[4 + 4 * i], args[5 + 4 * i], args[6 + 4 * i], args[7 + 4 * i], owner);
      }

      // The old marks are cleared, so marks from an earlier page do not pile up.
      Network.getInstance().pageMarks.removeAllElements();
      // args[3] of 5 and args[2] of 2 give 3 marks; there are none when the page is not below the
      // page count.
      for (int i = Integer.parseInt(args[3]) - Integer.parseInt(args[2]); i > 0; --i) {
         Network.getInstance().pageMarks.addElement(owner);
      }

      MainCanvas.popScreen();
      if (MainCanvas.meScreen != null && MainCanvas.meScreen.dirty) {
         MainCanvas.showMeScreen(owner, own, (short)(own ? 1 : 0), posts);
      } else {
         MainCanvas.updateMeScreen(owner, own, (short)(own ? 1 : 0), posts);
      }

      MainCanvas.meScreen.page = Integer.parseInt(args[2]);
      MainCanvas.screenTabs.select("meScreen");
   }

   /**
    * The server kept a post the user made: it joins the page it was made on, and its hashtags
    * join the history the page's hashtag menu offers.
    */
   private void posted(String owner, String postId, String text) {
      // On the user's own page the post goes through receiveMeMessage. On someone else's page,
      // while it is open, the post is appended with the current time.
      if (owner.equals(MainCanvas.loginName)) {
         MainCanvas.receiveMeMessage(text, postId);
      } else if (MainCanvas.meScreen != null && MainCanvas.meScreen.owner.equals(owner)) {
         MainCanvas.meScreen.appendItems(new ChatMessage[]{post(postId, MainCanvas.loginName, text, String.valueOf(System.currentTimeMillis()), owner)});
      }

      String[] words = StringUtil.split(text, " ");
      for (int i = 0; words != null && i < words.length; ++i) {
         // A lone "#" is skipped, and a tag already in the history, including one repeated in the
         // same post, is not added again. Each new tag saves the data.
         if (words[i].length() > 1 && words[i].charAt(0) == '#' && !Settings.history.contains(words[i])) {
            Settings.history.addElement(words[i]);
            SettingsStore.saveExtraData();
         }
      }
   }

   /**
    * Media bytes, from the server or the media cache: kept in the cache, then a picture goes to
    * the image view and a sound is played.
    */
   private void mediaReceived(String mediaId, byte[] data) {
      // The bytes are cached before decoding, so a sound is cached as well as a picture.
      MediaCache.getInstance().put(new CacheEntry(mediaId, data));
      MainCanvas.popScreen();
      try {
         ImageViewScreen.cachedImage = Image.createImage(data, 0, data.length);
         MainCanvas.showImageView(mediaId);
      } catch (IllegalArgumentException notAnImage) {
         try {
            Manager.createPlayer(new ByteArrayInputStream(data), "audio/x-wav").start();
         } catch (Throwable ex) {
            MainCanvas.showAlert(Strings.getInstance().snapshotFailedText);
         }
      }
   }

   /**
    * SERVICES title, VIP codes (comma-separated), then per link: type, name, target, cost,
    * title, text, recipient, phone number, copy text, options (semicolon-separated); they make
    * the buddy list's services menu and the VIP offer.
    */
   private void servicesReceived(String[] args) {
      // An empty title becomes null, as do an empty cost and empty options below.
      Settings.servicesTitle = args[0].length() > 0 ? args[0] : null;
      MainCanvas.vipOptions = new VipOptions();
      MainCanvas.vipOptions.codes = args[1].length() == 0 ? null : StringUtil.split(args[1], ",");
      // Ten fields per link after the first two. For example, 22 args give 2 links.
      Settings.services = new LinkAction[(args.length - 2) / 10];
      for (int i = 0; i < Settings.services.length; ++i) {
         int at = 2 + 10 * i;
         LinkAction link = new LinkAction(args[at], args[at + 1], args[at + 2]);
         link.cost = args[at + 3].length() > 0 ? args[at + 3] : null;
         link.title = args[at + 4];
         link.text = args[at + 5];
         link.recipient = args[at + 6];
         link.phoneNumber = args[at + 7];
         link.copyText = args[at + 8];
         link.options = args[at + 9].length() == 0 ? null : StringUtil.split(args[at + 9], ";");
         Settings.services[i] = link;
      }
   }

   /**
    * A public room's message goes to the room's chat, a conference's to its system chat.
    */
   private void roomMessage(long roomId, String sender, String text) {
      // A room listed by the public room screen is a public room; any other room id is treated as
      // a conference.
      if (MainCanvas.publicRoomScreen != null && MainCanvas.publicRoomScreen.findRoom(roomId) != null) {
         MainCanvas.curtChatsScreen.onPublicRoomMessage(roomId, sender, text);
      } else {
         MainCanvas.curtChatsScreen.onConferenceMessage(sender, roomId, text);
      }
   }

   /**
    * The server kept the camera's picture: the capture closes, then the photo is named in the
    * chat it was taken in, or posted on the user's own page (taken there, or sent with "Me").
    */
   private void uploaded(String mediaId) {
      CameraCaptureScreen camera = MainCanvas.cameraScreen;
      // The id is stored even when no camera screen is open.
      CameraCaptureScreen.mediaId = mediaId;
      if (camera == null) {
         MainCanvas.popScreen();
         return;
      }

      // Read before exitCapture closes the capture.
      boolean toChat = camera.fromChat && !CameraCaptureScreen.saveToServer;
      camera.exitCapture(false);
      // For example, id 42 gives "openphoto:42", the form photoLink looks for.
      String text = new StringBuffer("openphoto:").append(mediaId).toString();
      ChatWindowScreen window = MainCanvas.chatWindowScreen;
      if (toChat && window != null && window.contact != null) {
         if (window.chat != null) {
            window.chat.addMessage(text, 0, "me");
         }

         MainCanvas.sendMessage(window.contact, text);
      } else {
         // Otherwise the photo is posted to the user's own page with protocol 1.
         Network.getInstance().sendMessage(new String[]{MainCanvas.loginName, ""}, text, (short)1);
      }
   }

   /**
    * A message joins its chat (opened in the background when new), the history and the
    * notification bar; a chat not on screen is marked so opening it asks about the message.
    */
   private void chatReceived(short protocol, String from, String text, long time) {
      ChatMessage message = new ChatMessage();
      message.setSender(from);
      message.setText(text);
      message.setTime(time);
      // Tested before onMessageReceived, which opens a new chat.
      boolean isNew = MainCanvas.curtChatsScreen.findChat(from, protocol) == null;
      MainCanvas.curtChatsScreen.onMessageReceived(message, protocol);
      // Only protocol 0 is kept in the history and marked for the chat's question.
      if (protocol == 0) {
         HistoryStore.getInstance().add(from, 1, from, text);
      }

      if (protocol == 0 && isNew) {
         MainCanvas.notifyNewChat(from, 0);
      } else if (protocol == 0) {
         MainCanvas.updateChatNotify(from, 0);
      }

      if (Settings.notificationsEnabled) {
         MainCanvas.addNotification(new StringBuffer(from).append(": ").append(text).toString(), 1);
      }

      if (MainCanvas.soundEnabled) {
         try {
            // Note 72 for 200 ms at volume 80. A failure to play is ignored.
            Manager.playTone(72, 200, 80);
         } catch (Throwable noSound) {
         }
      }

      // Vibration happens on every message, whether or not sound is enabled.
      MainCanvas.vibrate(300);
   }
}
