package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Shows one conversation: the contact's name on top and its latest lines below. visible is true
 * while the screen is on display.
 */
public class ChatWindowScreen extends BaseCanvas {
   public ChatContact contact;
   public boolean visible;
   private ChatState chat;
   private short tab;

   public ChatWindowScreen() {
   }

   public void show(ChatState chat) {
      this.chat = chat;
      this.contact = chat.contact;
      this.invalidate();
   }

   /**
    * Closes the conversation shown.
    */
   public void close() {
      if (this.contact != null && MainCanvas.curtChatsScreen != null) {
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
      int row = FontHolder.normalFont.getHeight() + 3;
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.drawGradientRows(g, 0, 0, MainCanvas.screenWidth, row + 2, 50, 30);
      if (this.contact != null) {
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
         ChatNotice line = (ChatNotice)this.chat.messages.get(i);
         int lineY = row + 4 + (i - first) * row;
         FontHolder.normalFont.setColor(line.type == 0 ? 255 : 0);
         String text = line.sender == null || line.sender.length() == 0 ? line.text : line.sender + ": " + line.text;
         FontHolder.normalFont.drawString(g, text, 3, lineY, 0);
      }

      FontHolder.normalFont.reset();
   }
}
