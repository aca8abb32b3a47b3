/*
 * Switches to the yahooList tab when either related screen exists; otherwise asks MainCanvas to
 * refresh that list.
 */
package unnamed;

final class YahooListAction implements Action
{
	YahooListAction(MainMenu menu)
	{
		super();
	}

	public final void run()
	{
		if (MainCanvas.accountListScreen != null || MainCanvas.yahooScreen != null)
		{
			MainCanvas.screenTabs.select("yahooList");
			return;
		}
		MainCanvas.refreshYahooList();
	}
}
