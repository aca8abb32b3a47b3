package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Runs once after MainCanvas has loaded its images and replaces any single icon that failed to
 * load with a transparent one of the usual size, so screens that measure or draw these icons
 * keep working.
 */
public final class IconFallbacks
{
	private static final int ICON_SIZE = 16;
	private static final int SMALL_ICON_SIZE = 12;

	private IconFallbacks()
	{
	}

	/**
	 * Must run after MainCanvas sets its icons. Only null fields are filled, so calling again
	 * changes nothing.
	 */
	public static void load()
	{
		if (MainCanvas.optionIcon == null)
		{
			MainCanvas.optionIcon = blankImage(ICON_SIZE);
		}
		if (MainCanvas.optionIcon2 == null)
		{
			MainCanvas.optionIcon2 = blankImage(ICON_SIZE);
		}
		if (MainCanvas.roomIcon == null)
		{
			MainCanvas.roomIcon = blankImage(ICON_SIZE);
		}
		if (MainCanvas.clanLeaderIcon == null)
		{
			MainCanvas.clanLeaderIcon = blankImage(SMALL_ICON_SIZE);
		}
	}

	private static Image blankImage(int size)
	{
		// A zeroed ARGB array is fully transparent.
		return Image.createRGBImage(new int[size * size], size, size, true);
	}
}
