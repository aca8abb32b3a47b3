package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * A star on the splash sky. Kind 0 is a faint point and kind 1 a small cross, both twinkling in
 * place; negative kinds are shooting stars that move left by their speed and down by half of it
 * on every draw, in short streaks that start again from their own row.
 */
public final class Sprite
{
	private static final int STREAK_DROP = 24;

	private final SplashCanvas owner;
	private int x;
	private int y;
	/**
	 * The row from which each new streak starts again.
	 */
	private final int startY;
	private final int kind;
	private int speed;

	public Sprite(SplashCanvas owner, int x, int y, int kind)
	{
		this.owner = owner;
		this.x = x;
		this.y = y;
		startY = y;
		this.kind = kind;
		// A speed of 0 until setSpeed is called, so a shooting star does not move.
		speed = 0;
	}

	static int getY(Sprite sprite)
	{
		return sprite.y;
	}

	static void setSpeed(Sprite sprite, int speed)
	{
		sprite.speed = speed;
	}

	public final void draw(Graphics g)
	{
		if (kind < 0)
		{
			drawShootingStar(g);
			return;
		}

		// One draw in eight is dimmed, which makes the star twinkle.
		boolean dim = (SplashCanvas.getRandom(owner).nextInt() & 7) == 0;
		if (kind == 0)
		{
			g.setColor(dim ? 0x666688 : 0xccccdd);
			g.fillRect(x, y, 1, 1);
			return;
		}

		g.setColor(dim ? 0x888866 : 0xffffaa);
		g.drawLine(x - 1, y, x + 1, y);
		g.drawLine(x, y - 1, x, y + 1);
		g.setColor(0xffffff);
		g.fillRect(x, y, 1, 1);
	}

	private void drawShootingStar(Graphics g)
	{
		// With speed 6, the star moves 6 px left and 3 px down per draw. The drop first exceeds
		// STREAK_DROP, 27 > 24, on the ninth draw.
		int drop = speed / 2;
		x -= speed;
		y += drop;
		// A streak ends after falling STREAK_DROP px or leaving the left edge; the star then
		// starts a new streak at a random column on its starting row.
		if (x < 0 || y - startY > STREAK_DROP)
		{
			Random random = SplashCanvas.getRandom(owner);
			// Masking the sign bit keeps the column between 0 and the width, inclusive.
			x = (random.nextInt() & 0x7fffffff) % (owner.getWidth() + 1);
			y = startY;
		}

		g.setColor(0x6677aa);
		// The tail runs back up and to the right, twice the step of one draw.
		g.drawLine(x, y, x + speed * 2, y - drop * 2);
		g.setColor(0xffffff);
		g.fillRect(x, y, 2, 1);
	}
}
