package unnamed;

/**
 * An entry of a list: a group, a contact, a room or a cached item. A group holds its entries in
 * children; the label and icon are what a list draws for the entry.
 */
public class Chatable {
   public String channelId;
   public String state;
   public boolean selected;
   protected String id;
   protected String name;
   protected String value;
   protected String displayId;
   protected String label;
   protected int type;
   protected int icon;
   protected int unreadCount;
   protected Object[] options;
   protected Chatable[] children;

   /**
    * Returns the array itself, not a copy. It is null when no children were set.
    */
   public Chatable[] getChildren() {
      return this.children;
   }

   public void setChildren(Chatable[] children) {
      this.children = children;
   }

   /**
    * The id, or the display id when no id is set.
    */
   public String getId() {
      // Null when neither the id nor the display id is set.
      return this.id != null ? this.id : this.displayId;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public int getType() {
      return this.type;
   }

   public int getUnreadCount() {
      return this.unreadCount;
   }

   public String getValue() {
      return this.value;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public void setDisplayId(String displayId) {
      this.displayId = displayId;
   }

   public int getIcon() {
      return this.icon;
   }

   public void setIcon(int icon) {
      this.icon = icon;
   }

   /**
    * The label, or the name when no label is set.
    */
   public String getLabel() {
      // Null when neither the label nor the name is set.
      return this.label != null ? this.label : this.name;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public Object[] getOptions() {
      return this.options;
   }
}
