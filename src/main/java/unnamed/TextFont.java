package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A system font together with a drawing colour and a switchable style. Positions passed to
 * drawString and drawText are the top of the text; the anchor is 0 for left, 1 for centre and 2
 * for right.
 */
public final class TextFont
{
	/**
	 * Colours are 0xRRGGBB, so 0 is black.
	 */
	private static final int DEFAULT_COLOR = 0;
	// Extra pixels between lines, added by lineHeight().
	private static final int LINE_GAP = 2;

	private final int face;
	private final int size;
	private final int baseStyle;
	private Font font;
	private int color;

	public TextFont(int face, int style, int size)
	{
		this.face = face;
		this.size = size;
		baseStyle = style;
		font = Font.getFont(face, style, size);
		color = DEFAULT_COLOR;
	}

	public final void setColor(int color)
	{
		this.color = color;
	}

	/** Switches to another Font style (Font.STYLE_PLAIN, STYLE_BOLD, ...) until reset. */
	public final void setStyle(int style)
	{
		// A new Font is fetched only on a real change, so repeated setStyle calls while drawing
		// stay cheap.
		if (font.getStyle() != style)
		{
			font = Font.getFont(face, style, size);
		}
	}

	/** Restores the style this font was created with; the colour is kept. */
	public final void resetStyle()
	{
		setStyle(baseStyle);
	}

	/** Restores the style this font was created with and the default colour (black). */
	public final void reset()
	{
		resetStyle();
		color = DEFAULT_COLOR;
	}

	public final int getHeight()
	{
		return font.getHeight();
	}

	public final int getBaseline()
	{
		return font.getBaselinePosition();
	}

	public final int lineHeight()
	{
		return font.getHeight() + LINE_GAP;
	}

	public final int stringWidth(String text)
	{
		if (text == null)
		{
			return 0;
		}
		return font.stringWidth(text);
	}

	/** Draws one line of text with its top at y. */
	public final void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		if (text == null)
		{
			return;
		}
		// Font and colour are set on every call because the Graphics is shared and other drawing
		// changes them.
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x, y, toGraphicsAnchor(anchor));
	}

	/**
	 * Draws text that may hold '\n' line breaks: the first line's top is at y and each further
	 * line is lineHeight() lower. Every line is aligned on x by itself.
	 */
	public final void drawText(Graphics g, String text, int x, int y, int anchor)
	{
		if (text == null)
		{
			return;
		}
		int start = 0;
		int end;
		// Each '\n' ends a line. A trailing '\n' leaves an empty last line, drawn one lineHeight
		// lower.
		while ((end = text.indexOf('\n', start)) >= 0)
		{
			drawString(g, text.substring(start, end), x, y, anchor);
			y += lineHeight();
			start = end + 1;
		}
		drawString(g, text.substring(start), x, y, anchor);
	}

	private static int toGraphicsAnchor(int anchor)
	{
		// Any anchor other than 1 or 2 falls back to left.
		if (anchor == 1)
		{
			return Graphics.HCENTER | Graphics.TOP;
		}
		if (anchor == 2)
		{
			return Graphics.RIGHT | Graphics.TOP;
		}
		return Graphics.LEFT | Graphics.TOP;
	}
}
