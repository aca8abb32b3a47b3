package unnamed;

/**
 * A link found in a message or a service entry: its type ("call", "wap", "chatto", "viewme",
 * "replyto", "openphoto", "openvideo", "openaudio", "copy", "delme", "rss", "msg", "sms") and the
 * values that type uses. MainCanvas.handleLinkAction carries it out.
 */
public class LinkAction {
   /**
    * Fields are package-private and set directly; getters return them as stored, null when never
    * set.
    */
   String type;
   String name;
   String target;
   String title;
   String text;
   String cost;
   String copyText;
   String phoneNumber;
   String recipient;
   String postId;
   MediaRef media;
   Object[] options;

   public LinkAction() {
   }

   /**
    * Sets only type, name and target; the rest stay null until assigned within the package.
    */
   public LinkAction(String type, String name, String target) {
      this.type = type;
      this.name = name;
      this.target = target;
   }

   public String getType() {
      return this.type;
   }

   public String getName() {
      return this.name;
   }

   public String getTarget() {
      return this.target;
   }

   public String getTitle() {
      return this.title;
   }

   public String getText() {
      return this.text;
   }

   public String getCost() {
      return this.cost;
   }

   public String getCopyText() {
      return this.copyText;
   }

   public String getPhoneNumber() {
      return this.phoneNumber;
   }

   public String getRecipient() {
      return this.recipient;
   }

   public String getPostId() {
      return this.postId;
   }

   public MediaRef getMedia() {
      return this.media;
   }

   public Object[] getOptions() {
      return this.options;
   }
}
