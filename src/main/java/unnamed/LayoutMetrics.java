package unnamed;

/**
 * Slot widths read by SlotLayout, which wraps slot indexes every 4.
 */
public final class LayoutMetrics
{
	/**
	 * Four slots, one entry each; each starts at 16.
	 */
	public static int[] widths = { 16, 16, 16, 16 };

	private LayoutMetrics()
	{
	}
}
