/*
 * Ignores the given screen and only hides the photo box when run.
 */
package unnamed;

final class GoBackAction implements Action
{
	GoBackAction(ChannelListScreen screen)
	{
	}

	public final void run()
	{
		MainCanvas.hidePhotoBox();
	}
}
