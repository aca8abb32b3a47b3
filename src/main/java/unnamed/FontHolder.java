/*
 * Creates six shared TextFont instances once, in the static block, all in the system face. All are
 * small except the medium title font, and bold, button and title are bold. Screens that set a
 * colour on one of these shared fonts call reset after drawing.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * The shared fonts of the program.
 */
public final class FontHolder
{
	public static TextFont barFont;
	public static TextFont mainFont;
	public static TextFont normalFont;
	public static TextFont boldFont;
	public static TextFont buttonFont;
	public static TextFont titleFont;

	static
	{
		barFont = new TextFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		mainFont = new TextFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		normalFont = new TextFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		boldFont = new TextFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		buttonFont = new TextFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		titleFont = new TextFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	}

	/**
	 * The private constructor means no instance is ever made; only the static members are used.
	 */
	private FontHolder()
	{
	}

	/** Returns the text without leading and trailing white space, or null for null. */
	public static String normalize(String text)
	{
		if (text == null)
		{
			return null;
		}
		return text.trim();
	}
}
