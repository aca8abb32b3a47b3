package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shows one conversation: the contact's name on top and its latest lines below. visible is true
 * while the screen is on display.
 */
public class ChatWindowScreen extends BaseCanvas {
   public ChatContact contact;
   public boolean visible;
   ChatState chat;
   private short tab;
   private MenuItem invite;
   private MenuItem openPhoto;

   public ChatWindowScreen() {
      this.addItem(new MenuItem(Strings.getInstance().writeLabel, new Action() {
         public void run() {
            write();
         }
      }));
      this.invite = new MenuItem(Strings.getInstance().inviteLabel, new Action() {
         public void run() {
            MainCanvas.sendMessageTo(contact, Strings.getInstance().inviteText, true);
         }
      });
      this.addItem(new MenuItem(Strings.getInstance().cameraTitle, new Action() {
         public void run() {
            if (contact != null) {
               MainCanvas.openCamera();
            }
         }
      }));
      this.openPhoto = new MenuItem(Strings.getInstance().openPhotoLabel, new Action() {
         public void run() {
            MainCanvas.handleLinkAction(photoLink(), MainCanvas.getInstance(), true);
         }
      });
      this.addItem(new MenuItem(Strings.getInstance().close, new Action() {
         public void run() {
            close();
         }
      }));
   }

   /**
    * The invitation to a group chat is offered in a main network's one-to-one chat only, and
    * the photo in a chat that names one, where they act.
    */
   protected void showMenu(int x, int y) {
      // Both optional items are removed first, so opening the menu again never adds them twice.
      this.popup.items.removeElement(this.invite);
      this.popup.items.removeElement(this.openPhoto);
      if (this.contact != null && this.contact.roomId == 0L && this.contact.getProtocol() == 0) {
         // Index 1 puts the invitation right after the write item.
         this.popup.items.insertElementAt(this.invite, 1);
      }

      if (this.photoLink() != null) {
         // Inserted before the last item, so the close item stays at the bottom.
         this.popup.items.insertElementAt(this.openPhoto, this.popup.items.size() - 1);
      }

      super.showMenu(x, y);
   }

   /**
    * Shows the chat, clears its unread mark, and asks about a message that arrived while it was
    * not on screen.
    */
   public void show(ChatState chat) {
      this.chat = chat;
      this.contact = chat.contact;
      // Only a room chat, with a room id above zero, updates the current room.
      if (this.contact.roomId > 0L) {
         Settings.currentRoom = this.contact.getLabel();
      }

      // A status of -1 is reset to 0 once the chat is shown, and the chat list is told so it
      // redraws.
      if (this.contact.status == -1) {
         this.contact.status = 0;
         MainCanvas.curtChatsScreen.chatMenu.getModel().notifyChanged();
      }

      ChatScreen.clearNoticeFlag(MainCanvas.curtChatsScreen);
      // A pending new-chat question wins over the unread alert; both flags are cleared, so only
      // one question is asked.
      if (chat.newChatPending) {
         chat.newChatPending = false;
         chat.unreadPending = false;
         MainCanvas.showNewChatDialog(chat.chatId, chat.messageType);
      } else if (chat.unreadPending) {
         chat.unreadPending = false;
         MainCanvas.showUnreadAlert(chat.chatId, chat.messageType);
      }

      this.invalidate();
   }

   /**
    * Opens the text editor; the typed line is added to the chat, kept in the history and sent.
    */
   private void write() {
      final TextInput input = new TextInput(this.contact.getLabel(), "", 0);
      input.paste = true;
      input.action = new Action() {
         // chat and contact are read when the editor returns, so they are those of the chat shown
         // at that moment.
         public void run() {
            String text = input.getText();
            // Empty text, or no chat, sends nothing and adds no line.
            if (text.length() == 0 || chat == null) {
               return;
            }

            chat.addMessage(text, 0, "me");
            // Only a main-network one-to-one chat is kept in the history.
            if (contact.roomId == 0L && contact.getProtocol() == 0) {
               HistoryStore.getInstance().add(contact.getUserId(), 0, "me", text);
            }

            // A protocol-11 one-to-one chat is sent through sendMessageTo; every other chat goes
            // through sendMessage.
            if (contact.roomId == 0L && contact.getProtocol() == 11) {
               MainCanvas.sendMessageTo(contact, text, true);
            } else {
               MainCanvas.sendMessage(contact, text);
            }
         }
      };
      input.edit();
   }

   public void handleKey(int keyCode) {
      // Key -5 opens the editor; every other key goes to the base screen.
      if (keyCode == -5) {
         this.write();
      } else {
         super.handleKey(keyCode);
      }
   }

   /**
    * The link of the newest photo named in the chat ("openphoto:mediaId", a camera picture
    * sent), as a post's, or null when the chat names none.
    */
   private LinkAction photoLink() {
      // Walks from the newest line back and takes the last link in each line, so the most recent
      // photo wins. With no chat, the loop does not run and null is returned. Every line is parsed
      // on each call.
      for (int i = this.chat == null ? -1 : this.chat.messages.size() - 1; i >= 0; --i) {
         LinkAction[] links = StringUtil.buildMessage(null, null, ((ChatNotice)this.chat.messages.elementAt(i)).text, null, 0L, false, false);
         for (int j = links.length - 1; j >= 0; --j) {
            if (links[j].getType().equals("openphoto")) {
               return links[j];
            }
         }
      }

      return null;
   }

   /**
    * Closes the conversation shown; it is not reopened at the next start.
    */
   public void close() {
      // Does nothing without a contact or a chat list. The history is forgotten before the chat is
      // closed.
      if (this.contact != null && MainCanvas.curtChatsScreen != null) {
         HistoryStore.getInstance().forget(this.contact.getUserId());
         MainCanvas.curtChatsScreen.closeChat(this.contact);
      }
   }

   public void refresh() {
      this.invalidate();
   }

   public void selectTab(short tab) {
      this.tab = tab;
      this.invalidate();
   }

   public void onShow() {
      this.visible = true;
      super.onShow();
   }

   public void onHide() {
      this.visible = false;
      super.onHide();
   }

   protected void paint(Graphics g) {
      // The height of a row is the font height plus 3. For example, a 17-pixel font gives 20.
      int row = FontHolder.normalFont.getHeight() + 3;
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      // The header strip is one row plus 2 pixels tall.
      MainCanvas.drawGradientRows(g, 0, 0, MainCanvas.screenWidth, row + 2, 50, 30);
      if (this.contact != null) {
         // 16777215 is 0xFFFFFF, white.
         FontHolder.titleFont.setColor(16777215);
         FontHolder.titleFont.drawString(g, this.contact.getLabel(), MainCanvas.screenWidth / 2, 2, 1);
         FontHolder.titleFont.reset();
      }

      if (this.chat == null) {
         return;
      }

      // The newest lines that fit, oldest at the top.
      int rows = (MainCanvas.screenHeight - BaseCanvas.softKeyHeight - row - 2) / row;
      int count = this.chat.messages.size();
      int first = count > rows ? count - rows : 0;
      for (int i = first; i < count; ++i) {
         ChatNotice line = (ChatNotice)this.chat.messages.elementAt(i);
         // The first line sits at row+4, just below the header strip.
         int lineY = row + 4 + (i - first) * row;
         // Outgoing lines are drawn in 0x0000FF (blue) and all others in black.
         FontHolder.normalFont.setColor(line.type == 0 ? 255 : 0);
         // A null or empty sender shows the text alone.
         String text = line.sender == null || line.sender.length() == 0 ? line.text : line.sender + ": " + line.text;
         if (MainCanvas.showTimestamps) {
            text = clock(line.time) + " " + text;
         }

         FontHolder.normalFont.drawString(g, text, 3, lineY, 0);
      }

      FontHolder.normalFont.reset();
   }

   /**
    * hh:mm of a time in milliseconds.
    */
   private static String clock(long time) {
      java.util.Calendar calendar = java.util.Calendar.getInstance();
      calendar.setTime(new java.util.Date(time));
      int minute = calendar.get(java.util.Calendar.MINUTE);
      // The hour is not padded, but the minute is. For example, 9:05 shows as "9:05" and 14:30 as
      // "14:30". The device's default time zone is used.
      return calendar.get(java.util.Calendar.HOUR_OF_DAY) + (minute < 10 ? ":0" : ":") + minute;
   }
}
