package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws single cells of the small icon strip (MainCanvas.smallIcons, 11 cells of
 * MainCanvas.smallIconCellWidth each).
 */
public final class IconRenderer
{
	private static IconRenderer instance;

	private IconRenderer()
	{
	}

	public static IconRenderer getInstance()
	{
		if (instance == null)
		{
			instance = new IconRenderer();
		}
		return instance;
	}

	/**
	 * Draws cell iconId with the lcdui anchor applied to the cell. Nothing is drawn when the strip
	 * is missing or iconId is outside the strip.
	 */
	public final void drawIcon(Graphics g, int iconId, int x, int y, int anchor)
	{
		Image strip = MainCanvas.smallIcons;
		int cellWidth = MainCanvas.smallIconCellWidth;
		// The cell must lie wholly inside the strip: with 10-pixel cells and a 110-pixel strip,
		// ids 0 to 10 draw, 11 does not.
		if (strip == null || cellWidth <= 0 || iconId < 0 || (iconId + 1) * cellWidth > strip.getWidth())
		{
			return;
		}

		int cellHeight = strip.getHeight();
		if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= cellWidth;
		}
		else if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= cellWidth / 2;
		}
		// BASELINE is handled like BOTTOM.
		if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
		{
			y -= cellHeight;
		}
		else if ((anchor & Graphics.VCENTER) != 0)
		{
			y -= cellHeight / 2;
		}

		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		// The clip is narrowed to the cell and the whole strip drawn shifted left, so only cell
		// iconId shows; the caller's clip is restored after.
		g.clipRect(x, y, cellWidth, cellHeight);
		g.drawImage(strip, x - iconId * cellWidth, y, Graphics.TOP | Graphics.LEFT);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
