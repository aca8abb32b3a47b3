package unnamed;

/**
 * A stored item: a cached media record (name, size, record id, data) or a row of a channel.
 */
public class CacheEntry extends Chatable {
   public boolean selectable = true;
   private int category;
   private String contactId;
   private String contactName;
   private byte[] data;
   private int kind;
   private String owner;
   private int recordId;
   private int size;
   private String title;
   private String url;
   private boolean cached;
   private int status;

   public int getCategory() {
      return this.category;
   }

   public String getContactId() {
      return this.contactId;
   }

   public String getContactName() {
      return this.contactName;
   }

   public byte[] getData() {
      return this.data;
   }

   public int getKind() {
      return this.kind;
   }

   public void setKind(short kind) {
      this.kind = kind;
   }

   public String getOwner() {
      return this.owner;
   }

   public int getRecordId() {
      return this.recordId;
   }

   public void setRecordId(int recordId) {
      this.recordId = recordId;
   }

   public int getSize() {
      return this.size;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public String getTitle() {
      return this.title;
   }

   public String getUrl() {
      return this.url;
   }

   public void setCached(boolean cached) {
      this.cached = cached;
   }

   public void setStatus(int status) {
      this.status = status;
   }

   /**
    * Rebuilds the label from the name.
    */
   public void refresh() {
      this.label = this.name;
   }
}
