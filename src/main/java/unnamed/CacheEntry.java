package unnamed;

/**
 * A stored item: a cached media record (name, size, record id, data), a saved account, or an
 * entry of a photo box channel (a ChatContact: channels take their entries as contacts).
 */
public class CacheEntry extends ChatContact {
   /**
    * False marks a paging entry: select then asks for the next page instead of opening a photo.
    */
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

   public CacheEntry() {
   }

   /**
    * A photo box entry: its media id is its value, its owner the contact it comes from.
    */
   public CacheEntry(String id, String title, String owner, int size, String mediaId) {
      this.id = id;
      // Name and title are both the title, so refresh shows it as the label.
      this.name = title;
      this.title = title;
      this.owner = owner;
      // The owner also serves as the contact id and contact name.
      this.contactId = owner;
      this.contactName = owner;
      this.size = size;
      // The media id goes into value, and openPhoto reads it back from there.
      this.value = mediaId;
   }

   /**
    * A cached media record.
    */
   public CacheEntry(String name, byte[] data) {
      this.name = name;
      this.data = data;
      // The size comes from the data, so data must not be null here.
      this.size = data.length;
   }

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
      // Takes a short but stores it as an int.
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
      // Anything set in the label before is lost.
      this.label = this.name;
   }
}
