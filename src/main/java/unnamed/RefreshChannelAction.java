/*
 * Clears the children of the selected item's parent and requests its items from offset 0. If any
 * step fails, such as a value that does not parse, the photo box is hidden instead.
 */
package unnamed;

final class RefreshChannelAction implements Action
{
	private ChannelListScreen list;

	RefreshChannelAction(ChannelListScreen screen)
	{
		list = screen;
	}

	public final void run()
	{
		MainCanvas.showDefaultMessage();
		try
		{
			Chatable chatable = list.model.getSelectedParent();
			chatable.setChildren(null);
			Network.getInstance().requestItems(Long.parseLong(chatable.getValue()), 0);
			return;
		} catch (Exception e)
		{
			MainCanvas.hidePhotoBox();
		}
	}
}
