package unnamed;

/**
 * Opens the link of a contact: a feed (type 1), a web page (type 2) or another link (type 0).
 */
public final class RssLinkAction implements Action {
   private final BuddyListForm form;
   private final int linkType;
   private final String url;

   public RssLinkAction(BuddyListForm form, int linkType, String url) {
      this.form = form;
      this.linkType = linkType;
      this.url = url;
   }

   public final void run() {
      // Type 1 is a feed, read through the server; other links open outside.
      if (this.linkType == 1) {
         // Only the feed path waits for the server, so only this path shows the waiting message.
         MainCanvas.showDefaultMessage();
         Network.getInstance().requestRss(this.url);
      } else {
         // Type 0, type 2 and any other value open outside.
         MainCanvas.openUrlInBackground(this.url);
      }
   }
}
