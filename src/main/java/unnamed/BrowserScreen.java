package unnamed;

/**
 * The browser tab ("browserScreen"): a page of items with their link actions, or a list of feed
 * messages.
 */
public class BrowserScreen extends BaseCanvas {
   private String label;
   private String[] items;
   private String[] actions;
   private int selected;
   private ChatMessage[] messages;

   public BrowserScreen() {
   }

   public void loadHome() {
   }

   public void open(String label, String[] items, String[] actions, int selected) {
      this.label = label;
      this.items = items;
      this.actions = actions;
      this.selected = selected;
      this.invalidate();
   }

   public void showMessages(ChatMessage[] messages) {
      this.messages = messages;
      this.invalidate();
   }
}
