/*
 * Animated splash screen driven by its own thread, which repaints roughly every 50 ms and advances
 * the state that paint reads. It first scrolls a night scene up until scrollY reaches a tenth of
 * the height. The scene has sky gradients around a horizon, a moon, tiled ground and sprites.
 * After that, phaseTimer counts frames through phase 1, which shows one centred image, and phase
 * 2, a centred logo. At the end it stores the screen size on MainCanvas, shows the main screen,
 * stops and drops its images.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements Runnable
{
	private int width;
	private int height;
	private boolean stopped;
	private long frameStart;
	private long frameEnd;

	private Image nightCityImage;
	private Image moonImage;
	private Image logoImage;

	/**
	 * Horizon offset: the horizon is drawn at height - scrollY, so raising scrollY moves the scene
	 * up.
	 */
	private int scrollY;
	private int groundHeight;
	private int bandCount;
	private int bandHeight;
	private int tileCount;

	private Sprite[] sprites;
	private Random random;

	private int phaseTimer;
	private boolean exited;
	private int phase;
	private Font font;

	public SplashCanvas()
	{
		stopped = true;
		scrollY = -60;
		groundHeight = 10;
		bandCount = 30;
		bandHeight = 2;
		tileCount = 0;
		phaseTimer = 0;
		font = null;
		exited = false;
		phase = 0;
		setFullScreenMode(true);
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		phase = 0;
		try
		{
			nightCityImage = MainCanvas.loadGraphic(getClass(), "nightcity", 315);
			moonImage = MainCanvas.loadGraphic(getClass(), "olamoon", 3845);
		}
		catch (Throwable e) {}

		width = getWidth();
		height = getHeight();
		bandCount = 40;
		// Ceiling of width over tile width: width 240 and tiles of 100 give 2 with 40 left over,
		// so 3.
		tileCount = width / nightCityImage.getWidth();
		if (width % nightCityImage.getWidth() > 0)
		{
			tileCount++;
		}
		initSprites();
		Thread thread = new Thread(this);
		stopped = false;
		// Starts with the horizon below the screen: height 320 gives scrollY -106 and a horizon at
		// 426. At 2 px per frame it stops at scrollY 32, horizon 288, after 69 frames.
		scrollY = -height / 3;
		thread.start();
	}

	protected void paint(Graphics g)
	{
		width = getWidth();
		height = getHeight();
		if (phase == 0)
		{
			g.setColor(16777215);
			g.fillRect(0, 0, width, height);

			// Draw sky gradient around the horizon line
			// Horizon line; bands are drawn upward from here for the sky and downward for the
			// lower part.
			int pivot = height - scrollY;
			// upper part, going up: dark blue -> black
			int red = 0;
			int green = 40;
			int blue = 120;
			int endR = 0;
			int endG = 0;
			int endB = 0;
			int band;

			// With 40 bands, green falls by 1 and blue by 3 per band, reaching black at the 40th;
			// everything above is then filled black.
			int stepR = (endR - red) / this.bandCount;
			int stepG = (endG - green) / this.bandCount;
			int stepB = (endB - blue) / this.bandCount;

			band = 0;
			while (band < this.bandCount)
			{
				red += stepR;
				green += stepG;
				blue += stepB;
				g.setColor(red, green, blue);
				g.fillRect(0, pivot - (band + 1) * this.bandHeight, this.width, this.bandHeight);
				band++;
			}
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, this.width, pivot - band * this.bandHeight);

			// reset colours for lower part
			red = 0;
			green = 40;
			blue = 120;
			endR = 0;
			endG = 0;
			endB = 255;

			// Blue rises by 135 / 40 = 3 per band, so the last band reaches 240 and the remaining
			// height is filled with full blue.
			stepR = (endR - red) / this.bandCount;
			stepG = (endG - green) / this.bandCount;
			stepB = (endB - blue) / this.bandCount;

			int lowerBand;
			for (lowerBand = 0; lowerBand < this.bandCount; lowerBand++)
			{
				red += stepR;
				green += stepG;
				blue += stepB;
				g.setColor(red, green, blue);
				g.fillRect(0, pivot + lowerBand * this.bandHeight, this.width, this.bandHeight);
			}
			g.setColor(0, 0, 255);
			g.fillRect(0, pivot + lowerBand * this.bandHeight, this.width, this.height - (pivot + lowerBand * this.bandHeight));

			// draw moon, unless the frame thread has just released it on leaving phase 0
			Image moon = moonImage;
			if (moon != null)
			{
				// Centres the moon on the top edge of the upper gradient, 40 bands of 2 px above
				// the horizon.
				g.drawImage(moon, width / 2, height - scrollY - bandCount * bandHeight, Graphics.HCENTER | Graphics.VCENTER);
			}

			// draw ground tiles
			for (int i = 0; i < tileCount; i++)
			{
				g.drawImage(nightCityImage, i * nightCityImage.getWidth(), height - groundHeight, Graphics.BOTTOM | Graphics.LEFT);
			}
			g.setColor(0);
			g.fillRect(0, height - groundHeight, width, groundHeight);

			// draw sprites lying above the horizon line
			for (int i = 0; i < sprites.length; i++)
			{
				if (Sprite.getY(sprites[i]) < height - scrollY - 60)
				{
					sprites[i].draw(g);
				}
			}
			return;
		}

		g.setClip(0, 0, width, height);
		g.setColor(16777215);
		g.fillRect(0, 0, width, height);
		g.setColor(6710886);
		g.setFont(font);
		// Show site address at the bottom
		g.drawString("http://chat.example", width / 2, height - 5, Graphics.HCENTER | Graphics.BASELINE);
		if (phase == 1)
		{
			g.drawImage(nightCityImage, (width - nightCityImage.getWidth()) / 2, (height - nightCityImage.getHeight()) / 2, 0);
			return;
		}
		g.drawImage(logoImage, (width - logoImage.getWidth()) / 2, (height - logoImage.getHeight()) / 2, 0);
	}

	private void initSprites()
	{
		random = new Random(System.currentTimeMillis());
		int offsetY = 0;
		// Capacity is 1 + 2 + ... + rowCount: height 320 gives 12 rows and 78 sprites.
		int rowCount = height / 25;
		int maxSprites = 0;
		for (int i = 0; i < rowCount; i++)
		{
			maxSprites = maxSprites + i + 1;
		}
		sprites = new Sprite[maxSprites];
		// Fill rows of sprites, each row holding one more than the previous
		int perRow = 4;
		int index = 0;
		do
		{
			// Rows start at four sprites and grow by one; each row sits 10 + 2 * perRow lower, so
			// 18, 20, 22 px apart.
			offsetY += 10 + (perRow << 1);
			int col = 0;
			while (col < perRow)
			{
				// The remainder keeps the sign of nextInt(), so x jitter spans -14 to 14 and y
				// jitter -9 to 9.
				int jitterX = random.nextInt() % 15;
				int jitterY = random.nextInt() % 10;
				int kind;
				int rnd = random.nextInt() % 10;
				if (rnd < 0)
				{
					rnd = -rnd;
				}
				// After taking the absolute value, 0 to 4 give kind 0, 5 to 8 kind 1, and 9 a
				// negative kind.
				if (rnd < 5)
				{
					kind = 0;
				}
				else if (rnd < 9)
				{
					kind = 1;
				}
				else
				{
					// nextInt() % 3 is forced into -2..0 and decremented to -3..-1; such sprites
					// get speed 2 - kind, so kind -2 moves at 4.
					kind = random.nextInt() % 3;
					if (kind > 0)
					{
						kind = -kind;
					}
					kind--;
				}

				try
				{
					sprites[index] = new Sprite(this, (col + 1) * (width / (perRow + 1)) + jitterX, offsetY + jitterY, kind);
					if (kind < 0)
					{
						Sprite.setSpeed(sprites[index], 2 - kind);
					}
				}
				catch (Throwable t)
				{
					t.printStackTrace();
					// A sprite that fails to build ends its row; the outer loop goes on with a
					// longer row while slots remain.
					break;
				}

				index++;
				if (index >= maxSprites)
				{
					return;
				}
				col++;
			}
			perRow++;
		}
		while (index < maxSprites);
	}

	static Random getRandom(SplashCanvas canvas)
	{
		return canvas.random;
	}

	public void run()
	{
		while (!stopped)
		{
			try
			{
				frameStart = System.currentTimeMillis();
				repaint();

				// scroll up logic
				if (scrollY < this.height / 10)
				{
					this.scrollY += 2;
				}
				else
				{
					// increase phase timer
					this.phaseTimer++;
					if (this.phase == 0)
					{
						// 21 frames after scrolling ends, about a second at 50 ms per frame, the
						// moon is dropped and two other graphics are loaded for the later phases.
						if (this.phaseTimer > 20)
						{
							this.phase = 1;
							this.moonImage = null;
							try
							{
								this.nightCityImage = MainCanvas.loadGraphic(this.getClass(), "microgamelogo", 865);
								this.logoImage = MainCanvas.loadGraphic(this.getClass(), "partnerLogo", 3017);
							}
							catch (Throwable t) {}
							this.phaseTimer = 0;
							System.gc();
						}
					}
					else if (this.phase == 1)
					{
						// Phase 1 lasts 27 frames, then phase 2 lasts 31.
						if (this.phaseTimer > 26)
						{
							this.phase = 2;
							this.phaseTimer = 0;
						}
					}
					else if (this.phaseTimer > 30)
					{
						// exited makes the hand-over to the main screen happen once.
						if (!this.exited)
						{
							this.exited = true;
							MainCanvas.screenHeight = this.getHeight();
							MainCanvas.screenWidth = this.getWidth();
							OlaMEMIDlet.showMainScreen();
							this.stopped = true;
							this.nightCityImage = null;
							this.moonImage = null;
							this.logoImage = null;
							this.sprites = null;
							this.font = null;
							System.gc();
						}
					}
				}

				frameEnd = System.currentTimeMillis();
				// Sleeps for the rest of a 50 ms frame; a longer frame goes straight on.
				if (frameEnd - frameStart <= 50L)
				{
					Thread.sleep(50L - (frameEnd - frameStart));
				}
			}
			catch (Throwable e)
			{
				Log.error(SplashCanvas.class, e);
				e.printStackTrace();
			}
		}
	}

	protected void keyPressed(int keyCode)
	{
		if (phase == 1)
		{
			// Setting 30 means the next frame counts 31, above 26, so phase 2 starts at once;
			// other phases ignore the key.
			phaseTimer = 30;
		}
	}

	protected void pointerPressed(int x, int y)
	{
		if (phase == 1)
		{
			phaseTimer = 30;
		}
	}
}
