package unnamed;

/**
 * A person or room one can chat with. Account, user id, id and display id name the same contact
 * in different places, so each falls back to the others when it is not set. roomId is non-zero
 * for a room chat.
 */
public class ChatContact extends Chatable {
   public CacheEntry entry;
   public int hintIcon;
   public String idText;
   public String link;
   public long roomId;
   public String secondLine;
   public int status;
   private int presence;
   private String account;
   private String userId;
   private String alias;
   private String displayName;
   private String description;
   private String statusText;
   private String firstLine;
   private short group;
   private short protocol;
   private int blockState;
   private int permission;

   public ChatContact() {
      // Type 1 marks a contact; groups use 2.
      this.type = 1;
   }

   public String getId() {
      // Falls back through getUserId, which tries the id, account and display id in turn.
      return this.id != null ? this.id : this.getUserId();
   }

   public void setId(String id) {
      this.id = id;
   }

   public String getName() {
      return this.name != null ? this.name : this.getUserId();
   }

   public String getLabel() {
      if (this.label != null) {
         return this.label;
      }

      // The order is label, then display name, then name, then user id.
      return this.displayName != null ? this.displayName : this.getName();
   }

   public String getAccount() {
      // Account, then user id, id and display id. The result is null only when all four are unset.
      return this.account != null ? this.account : (this.userId != null ? this.userId : (this.id != null ? this.id : this.displayId));
   }

   public void setAccount(String account) {
      this.account = account;
   }

   public String getUserId() {
      // Same four fields as getAccount, in a different order.
      return this.userId != null ? this.userId : (this.id != null ? this.id : (this.account != null ? this.account : this.displayId));
   }

   public void setUserId(String userId) {
      this.userId = userId;
   }

   /**
    * The display name, or the alias, or the user id.
    */
   public String getContactName() {
      if (this.displayName != null) {
         return this.displayName;
      }

      return this.alias != null ? this.alias : this.getUserId();
   }

   public void setAlias(String alias) {
      this.alias = alias;
   }

   public void setDisplayName(String displayName) {
      this.displayName = displayName;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getStatusMessage() {
      return this.statusText;
   }

   public void setStatusText(String statusText) {
      this.statusText = statusText;
   }

   /**
    * The status message as shown under the name.
    */
   public String formatStatus(String text) {
      // Null becomes empty; surrounding spaces are trimmed.
      return text == null ? "" : text.trim();
   }

   public void setFirstLine(String firstLine) {
      this.firstLine = firstLine;
   }

   /**
    * The kind of chat, which is its protocol: 11 for a room.
    */
   public void setChatType(short chatType) {
      // Writes the same field as setProtocol.
      this.protocol = chatType;
   }

   public short getGroup() {
      return this.group;
   }

   public void setGroup(short group) {
      this.group = group;
   }

   public short getProtocol() {
      return this.protocol;
   }

   public void setProtocol(short protocol) {
      this.protocol = protocol;
   }

   /**
    * The presence the server reports (2 online); the public field status is the chat's own mark
    * (-1 unread, -99 closed).
    */
   public int getStatus() {
      return this.presence;
   }

   public void setStatus(int status) {
      this.presence = status;
   }

   /**
    * The same person on the same network is one contact, whichever list reload built it, so a
    * buddy keeps one chat. Rooms, conferences and stored items are only themselves.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      // The exact class must match, so a subclass such as CacheEntry equals only itself.
      if (other == null || other.getClass() != ChatContact.class || this.getClass() != ChatContact.class) {
         return false;
      }

      ChatContact contact = (ChatContact)other;
      // A room never equals another object; a contact without an account never equals one; the
      // protocols must match.
      return this.roomId == 0L && contact.roomId == 0L && this.protocol == contact.protocol && this.getAccount() != null && this.getAccount().equals(contact.getAccount());
   }

   public int hashCode() {
      // Hashes the account, which equal contacts share.
      return this.getAccount() == null ? 0 : this.getAccount().hashCode();
   }

   public int getBlockState() {
      return this.blockState;
   }

   public void setBlockState(int blockState) {
      this.blockState = blockState;
   }

   public int getPermission() {
      return this.permission;
   }
}
