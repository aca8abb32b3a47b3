package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Small status icons drawn with Graphics primitives in a SIZE x SIZE box. The anchor places the
 * box the way lcdui anchors place an image (for example 36 = BOTTOM | LEFT puts the box's bottom
 * left corner on x, y).
 */
public final class Shapes
{
	/**
	 * Every icon fits a 10 x 10 box. boxLeft and boxTop shift x and y by this size according to
	 * the anchor.
	 */
	private static final int SIZE = 10;

	private static final int GREEN = 0x22bb22;
	private static final int GREY = 0x999999;
	private static final int RED = 0xdd2222;
	private static final int BLUE = 0x3366cc;
	private static final int ORANGE = 0xff9900;
	private static final int WHITE = 0xffffff;
	private static final int DARK = 0x333333;

	private Shapes()
	{
	}

	/**
	 * Icon ids: 0 new-message dot, -1 envelope, -2 blocked offline, -3 blocked online, -4 online,
	 * -5 offline, -6 open group, -7 closed group, -10 room, -11 unknown sender. Other ids draw
	 * nothing.
	 */
	public static void drawIcon(Graphics g, int id, int x, int y, int anchor)
	{
		int left = boxLeft(x, anchor);
		int top = boxTop(y, anchor);
		switch (id)
		{
		case 0:
			g.setColor(ORANGE);
			// A 5 px dot in the top left of the box, not centred.
			g.fillArc(left, top, 5, 5, 0, 360);
			break;
		case -1:
			drawEnvelope(g, left, top);
			break;
		case -2:
			drawStatus(g, left, top, GREY);
			drawBar(g, left, top);
			break;
		case -3:
			drawStatus(g, left, top, GREEN);
			drawBar(g, left, top);
			break;
		case -4:
			drawStatus(g, left, top, GREEN);
			break;
		case -5:
			drawStatus(g, left, top, GREY);
			break;
		case -6:
			// Pointing down: the group is open.
			g.setColor(DARK);
			g.fillTriangle(left + 1, top + 3, left + SIZE - 1, top + 3, left + SIZE / 2, top + SIZE - 2);
			break;
		case -7:
			// Pointing right: the group is closed.
			g.setColor(DARK);
			g.fillTriangle(left + 3, top + 1, left + 3, top + SIZE - 1, left + SIZE - 2, top + SIZE / 2);
			break;
		case -10:
			g.setColor(BLUE);
			g.fillRect(left + 1, top + 1, SIZE - 2, SIZE - 2);
			g.setColor(WHITE);
			g.fillRect(left + 3, top + 3, SIZE - 6, SIZE - 6);
			break;
		case -11:
			g.setColor(ORANGE);
			// drawArc covers width + 1 pixels, so SIZE - 3 draws a ring 8 px wide inside the box.
			g.drawArc(left + 1, top + 1, SIZE - 3, SIZE - 3, 0, 360);
			g.fillRect(left + SIZE / 2 - 1, top + SIZE / 2 - 1, 2, 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Symbol ids: 3 arrow pointing right, 26 hourglass. Other ids draw a small square.
	 */
	public static void drawSymbol(Graphics g, int id, int x, int y, int anchor)
	{
		int left = boxLeft(x, anchor);
		int top = boxTop(y, anchor);
		if (id == 3)
		{
			g.setColor(WHITE);
			g.fillRect(left + 1, top + SIZE / 2 - 1, SIZE / 2, 3);
			g.fillTriangle(left + SIZE / 2, top + 1, left + SIZE / 2, top + SIZE - 1, left + SIZE - 1, top + SIZE / 2);
		}
		else if (id == 26)
		{
			g.setColor(WHITE);
			// Two triangles meet at the centre of the box to form the hourglass.
			g.fillTriangle(left + 1, top, left + SIZE - 1, top, left + SIZE / 2, top + SIZE / 2);
			g.fillTriangle(left + 1, top + SIZE, left + SIZE - 1, top + SIZE, left + SIZE / 2, top + SIZE / 2);
		}
		else
		{
			g.setColor(WHITE);
			g.fillRect(left + 2, top + 2, SIZE - 4, SIZE - 4);
		}
	}

	private static void drawStatus(Graphics g, int left, int top, int color)
	{
		g.setColor(color);
		g.fillArc(left + 1, top + 1, SIZE - 2, SIZE - 2, 0, 360);
		g.setColor(DARK);
		// drawArc spans width + 1 pixels, so this 8 px outline matches the SIZE - 2 fill beneath
		// it.
		g.drawArc(left + 1, top + 1, SIZE - 3, SIZE - 3, 0, 360);
	}

	private static void drawBar(Graphics g, int left, int top)
	{
		g.setColor(RED);
		// A 2 px red bar across the middle marks the contact as blocked.
		g.fillRect(left + 1, top + SIZE / 2 - 1, SIZE - 2, 2);
	}

	private static void drawEnvelope(Graphics g, int left, int top)
	{
		g.setColor(WHITE);
		g.fillRect(left, top + 2, SIZE, SIZE - 3);
		g.setColor(DARK);
		// drawRect covers width + 1 by height + 1 pixels, so this outlines the SIZE by SIZE - 3
		// fill exactly.
		g.drawRect(left, top + 2, SIZE - 1, SIZE - 4);
		// The two flap lines meet just below the centre.
		g.drawLine(left, top + 2, left + SIZE / 2, top + SIZE / 2 + 1);
		g.drawLine(left + SIZE - 1, top + 2, left + SIZE / 2, top + SIZE / 2 + 1);
	}

	private static int boxLeft(int x, int anchor)
	{
		// RIGHT is tested before HCENTER, so an anchor with both counts as RIGHT.
		if ((anchor & Graphics.RIGHT) != 0)
		{
			// With RIGHT and x = 50, the box spans columns 40 to 49.
			return x - SIZE;
		}
		if ((anchor & Graphics.HCENTER) != 0)
		{
			return x - SIZE / 2;
		}
		return x;
	}

	private static int boxTop(int y, int anchor)
	{
		// BASELINE places the box the same way as BOTTOM.
		if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
		{
			return y - SIZE;
		}
		if ((anchor & Graphics.VCENTER) != 0)
		{
			return y - SIZE / 2;
		}
		// TOP, or no vertical flag, leaves y as the top edge.
		return y;
	}
}
