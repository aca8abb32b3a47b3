package unnamed;

import java.util.Vector;

/**
 * One open conversation: the contact, its lines and its pending alerts.
 */
public class ChatState {
   public String chatId;
   public ChatContact contact;
   public short messageType;
   public boolean newChatPending;
   public Object notice;
   public int unreadCount;
   public boolean unreadPending;
   public Vector messages = new Vector();
   private boolean open;
   private long lastActivity;

   public ChatState(ChatContact contact, boolean open) {
      this.contact = contact;
      this.open = open;
      // lastActivity starts at the time the state is made; setLastActivity replaces it.
      this.lastActivity = System.currentTimeMillis();
   }

   /**
    * Appends a line, redraws the screen and returns the line.
    */
   public ChatNotice addMessage(String text, int type, String sender) {
      ChatNotice line = new ChatNotice(text, type, sender);
      this.messages.addElement(line);
      // A repaint is requested for every added line, whichever chat it belongs to.
      MainCanvas.requestRepaint();
      return line;
   }

   public void setLastActivity(long time) {
      this.lastActivity = time;
   }
}
