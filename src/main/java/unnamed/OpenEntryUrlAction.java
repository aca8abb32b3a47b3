/*
 * Opens the URL of the screen's selected entry in the background; the selection must be a
 * CacheEntry.
 */
package unnamed;

final class OpenEntryUrlAction implements Action
{
	private ChannelListScreen list;

	OpenEntryUrlAction(ChannelListScreen screen)
	{
		list = screen;
	}

	public final void run()
	{
		CacheEntry entry = (CacheEntry)list.model.getSelected();
		MainCanvas.openUrlInBackground(entry.getUrl());
	}
}
