package unnamed;

/**
 * A line of a conversation. type 0 is outgoing, 1 incoming, 2 a room message, 5 and 7 system
 * notes.
 */
public class ChatNotice {
   public String text;
   public int type;
   public String sender;
   public long time;

   /**
    * The time is the clock when the line is made; setTime replaces it.
    */
   public ChatNotice(String text, int type, String sender) {
      this.text = text;
      this.type = type;
      this.sender = sender;
      this.time = System.currentTimeMillis();
   }

   public void setTime(long time) {
      this.time = time;
   }
}
