/*
 * Holds one public room for the room list. The numeric id is copied into the inherited string id,
 * and the inherited name serves as the room name. Key, listed, subtitle and title stay unset until
 * their setters run.
 */
package unnamed;

/**
 * A public chat room: id, name and description, as shown in the public room list.
 */
public class RoomEntry extends ItemList {
   private long roomId;
   private String description;
   private String subtitle;
   private String title;
   private String key;
   private boolean listed;
   private boolean disabled;

   public RoomEntry(long roomId, String name, String description, boolean disabled) {
      this.roomId = roomId;
      // The string form of roomId, so room 12345 gets the id "12345".
      this.id = String.valueOf(roomId);
      this.name = name;
      this.description = description;
      this.disabled = disabled;
      // Every room entry starts with icon -10.
      this.icon = -10;
   }

   public long getRoomId() {
      return this.roomId;
   }

   public String getRoomName() {
      return this.name;
   }

   public boolean isDisabled() {
      return this.disabled;
   }

   public String getDescription() {
      return this.description;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public void setListed(boolean listed) {
      this.listed = listed;
   }

   public String getSubtitle() {
      return this.subtitle;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
