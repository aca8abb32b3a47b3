package unnamed;

/**
 * One message: its sender, plain text, time and the body built for display.
 */
public class ChatMessage {
   private String sender;
   private String text;
   /**
    * Null until set; a null body means the bubble offers no link menu.
    */
   private LinkAction[] body;
   private long time;

   public String getSender() {
      return this.sender;
   }

   public void setSender(String sender) {
      this.sender = sender;
   }

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }

   public long getTime() {
      return this.time;
   }

   public void setTime(long time) {
      this.time = time;
   }

   /**
    * The message's links, as StringUtil.buildMessage makes them.
    */
   public void setBody(LinkAction[] body) {
      // The array is kept as given; getBody returns the same one.
      this.body = body;
   }

   public LinkAction[] getBody() {
      return this.body;
   }
}
