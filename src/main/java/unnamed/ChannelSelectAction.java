package unnamed;

/**
 * Runs when an entry of a list screen's menu is selected: a channel opens, and the paging entry
 * at the end of a channel asks for the next page.
 */
public final class ChannelSelectAction implements Action {
   private final BaseListScreen screen;

   public ChannelSelectAction(BaseListScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      Object selected = this.screen.model.getSelected();
      // A channel opens; a selectable entry does nothing here.
      if (selected instanceof ChannelItem) {
         this.screen.openChannel((ChannelItem)selected);
      } else if (selected instanceof CacheEntry && !((CacheEntry)selected).selectable) {
         this.screen.openEntry((Chatable)selected);
      }
   }
}
