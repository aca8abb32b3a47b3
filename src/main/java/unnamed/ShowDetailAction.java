package unnamed;

final class ShowDetailAction implements Action
{
	private ChannelListScreen list;

	ShowDetailAction(ChannelListScreen screen)
	{
		list = screen;
	}

	public final void run()
	{
		CacheEntry entry = (CacheEntry)list.model.getSelected();
		// Opens the selected entry's URL.
		MainCanvas.openUrlInBackground(entry.getUrl());
	}
}
