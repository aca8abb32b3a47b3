/*
 * Horizontal strip of tab icons that switches between screens. The current tab shows its big icon
 * and a title, and the rest show small icons. Keys, taps and drags move currentIndex and set
 * scrollOffset, which tick eases scrollX toward. Browsing starts countdowns that redraw the
 * current screen and then open the tab by a simulated select key. select and syncCurrent record
 * the old index so that back can return one step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TabBar extends BaseCanvas
{
	private Vector tabs;
	private int previousIndex;
	private int currentIndex;
	private int iconY;
	private int autoOpenDelay;
	private int refreshDelay;
	private boolean pendingRefresh;
	/**
	 * scrollX is where the first tab is drawn; scrollOffset is the target it is moved toward in
	 * tick.
	 */
	private int scrollX;
	private int scrollOffset;
	private int tabWidth;
	private int tabInset;
	public static int autoOpenTicks = 20;

	public TabBar(int x, int y, int w, int h)
	{
		tabs = new Vector();
		previousIndex = 0;
		currentIndex = 0;
		autoOpenDelay = 0;
		refreshDelay = 0;
		pendingRefresh = false;
		left = 0;
		top = y;
		width = w;
		height = h;
		iconY = y + 5;
		tabWidth = MainCanvas.bigIconCellWidth;
		tabInset = (MainCanvas.bigIconCellWidth - MainCanvas.smallIconCellWidth) / 2;
	}

	public final void addTab(BaseCanvas screen, String name, String title, int smallIcon, int bigIcon, int order)
	{
		// Tabs with a negative order, and the first tab, are appended. Others go before the
		// first tab with an equal or higher order.
		if (tabs.size() == 0 || order < 0)
		{
			tabs.addElement(new TabEntry(this, screen, name, title, smallIcon, bigIcon, order));
		}
		else
		{
			// E.g. orders [1, 3] and a new 2: 2 > 1 moves on, 2 > 3 stops, so it lands at index 1;
			// an equal order goes in front.
			int insertAt = 0;
			for (int i = 0; i < tabs.size() && order > ((TabEntry)tabs.elementAt(i)).order; i++)
				insertAt++;
			tabs.insertElementAt(new TabEntry(this, screen, name, title, smallIcon, bigIcon, order), insertAt);
		}
		screen.setTabBar(this);
		// Centres the row while it fits: width 240 and three tabs of 40 give 60. When the row is
		// wider than the bar, the value is negative.
		scrollOffset = (width - tabs.size() * tabWidth) / 2;
	}

	public final void removeTab(String name)
	{
		for (int i = tabs.size() - 1; i >= 0; i--)
		{
			TabEntry tab = (TabEntry)tabs.elementAt(i);
			if (tab.name.equals(name))
			{
				tabs.removeElementAt(i);
				// Keeps the same tab current when an earlier one goes; removing tab 0 while it is
				// current leaves -1, which showCurrent resets to 0.
				if (currentIndex >= i)
				{
					currentIndex--;
				}
				break;
			}
		}

		scrollOffset = (width - tabs.size() * tabWidth) / 2;
	}

	protected final void tick()
	{
		if (scrollX != scrollOffset)
		{
			// With the flag set each tick halves the gap, so a gap of 20 moves 10, 5, 2, 1, 1 and
			// the last pixel snaps; without it the jump is immediate.
			if (MainCanvas.showTimestamps && (scrollOffset - scrollX < -1 || scrollOffset - scrollX > 1))
			{
				scrollX += (scrollOffset - scrollX) / 2;
			}
			else
			{
				scrollX = scrollOffset;
			}
			invalidate();
		}
		// A tab browsed without confirming is opened automatically after autoOpenDelay ticks by a
		// simulated select key (-5).
		if (autoOpenDelay > 0)
		{
			autoOpenDelay--;
			if (autoOpenDelay == 0)
			{
				handleKey(-5);
			}
		}
		if (refreshDelay > 0)
		{
			refreshDelay--;
			if (refreshDelay == 0)
			{
				pendingRefresh = true;
				invalidate();
			}
		}
		TabEntry current = (TabEntry)tabs.elementAt(currentIndex);
		current.screen.animate();
	}

	protected final void paint(Graphics g)
	{
		if (tabs.size() == 0)
		{
			return;
		}
		TabEntry current = (TabEntry)tabs.elementAt(currentIndex);
		// Set a few ticks after browsing, so the whole current screen is redrawn once before the
		// bar.
		if (pendingRefresh)
		{
			current.screen.paintFull(g);
			pendingRefresh = false;
		}
		g.setColor(0);
		g.fillRect(left, top, width, height);
		for (int i = 0; i < tabs.size(); i++)
		{
			TabEntry tab = (TabEntry)tabs.elementAt(i);
			if (i != currentIndex)
			{
				// Each icon comes from a strip: the clip exposes one cell and the strip is shifted
				// left by index times cell width, so index 3 shows the fourth cell.
				g.setClip(scrollX + i * tabWidth + tabInset, top, MainCanvas.smallIconCellWidth, height);
				g.drawImage(MainCanvas.smallIcons, scrollX + i * tabWidth + tabInset - tab.smallIcon * MainCanvas.smallIconCellWidth, iconY + tabInset, 0);
			} else
			{
				g.setClip(scrollX + i * tabWidth, top, MainCanvas.bigIconCellWidth, height);
				g.drawImage(MainCanvas.bigIcons, scrollX + i * tabWidth - tab.bigIcon * MainCanvas.bigIconCellWidth, iconY, 0);
			}
		}

		g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		FontHolder.titleFont.setColor(16777215);
		if (current.order > 0)
		{
			FontHolder.titleFont.drawString(g, (new StringBuffer(String.valueOf(current.order))).append(". ").append(current.title).toString(), left + width / 2, top + height - FontHolder.titleFont.getHeight() - 5, 1);
		} else
		{
			FontHolder.titleFont.drawString(g, current.title, left + width / 2, top + height - FontHolder.titleFont.getHeight() - 5, 1);
		}

		MainCanvas.drawGlowBox(g, 10, left - 10, top - 1, width + 20, height, 1);
	}

	private void clampScroll()
	{
		// Rows that fit are centred; otherwise the current tab is kept at least 30 px from either
		// edge.
		if (tabs.size() * tabWidth < width)
		{
			scrollOffset = (width - tabs.size() * tabWidth) / 2;
			invalidate();
			return;
		}
		if (scrollOffset + currentIndex * tabWidth <= 30)
		{
			// E.g. tab width 40: tab 2 gives -50; tab 0 gives 30, capped at 10 so the row never
			// starts further in than 10 px.
			scrollOffset = 30 - currentIndex * tabWidth;
			if (scrollOffset >= 10)
			{
				scrollOffset = 10;
				return;
			}
		} else if (scrollOffset + currentIndex * tabWidth + MainCanvas.bigIconCellWidth >= width - 30)
		{
			scrollOffset = (width - 30) - (currentIndex * tabWidth + MainCanvas.bigIconCellWidth);
			if (currentIndex == tabs.size() - 1 && (scrollOffset + currentIndex * tabWidth + MainCanvas.bigIconCellWidth) <= width - 10)
			{
				scrollOffset = (width - 10) - (currentIndex * tabWidth + MainCanvas.bigIconCellWidth);
				return;
			}
		}
	}

	public final void handleKey(int keycode)
	{
		int key = keycode;
		// With pointer support, codes -1 and -2 act as previous and next, so the later branch for
		// them runs only without it.
		if (MainCanvas.pointerSupported)
		{
			if (keycode == -1)
			{
				key = -3;
			} else if (keycode == -2)
			{
				key = -4;
			}
		}
		if (key == -4)
		{
			currentIndex = (currentIndex + 1) % tabs.size();
			autoOpenDelay = autoOpenTicks;
			refreshDelay = 5;
		} else if (key == -3)
		{
			// Wraps around: with three tabs, previous from 0 goes to (0 + 3 - 1) % 3 = 2.
			currentIndex = ((currentIndex + tabs.size()) - 1) % tabs.size();
			autoOpenDelay = autoOpenTicks;
			refreshDelay = 5;
		} else if (keycode == -11 || keycode == -7)
		{
			MainCanvas.restoreScreen();
		} else
		{
			if (keycode == -5 || keycode == -6 || keycode == -1 || keycode == -2)
			{
				openCurrentTab();
				if (keycode == -1 || keycode == -2)
				{
					MainCanvas.keyRepeatTicks = 1;
					MainCanvas.lastKey = keycode;
					MainCanvas.getCurrentScreen().handleKey(keycode);
				}
			} else
			{
				if (keycode >= 48 && keycode <= 57)
				{
					// Keys '0' to '9' (codes 48 to 57) pick a tab by the digit's index in
					// MainCanvas.screenNames.
					selectByHotkey(keycode - 48);
				}
			}
		}
		clampScroll();
		invalidate();
	}

	private void openCurrentTab()
	{
		select(((TabEntry)tabs.elementAt(currentIndex)).name);
	}

	public final void handleKeyRepeat(int keycode)
	{
		handleKey(keycode);
	}

	protected final void paintOverlay(Graphics g)
	{
	}

	public final void pointerPressed(int x, int y)
	{
		if (y < top || y > top + height)
		{
			openCurrentTab();
			MainCanvas.getCurrentScreen().pointerPressed(x, y);
			return;
		}
		if (y <= iconY + MainCanvas.bigIconCellWidth)
		{
			if (x > scrollX + currentIndex * tabWidth && x < scrollX + currentIndex * tabWidth + MainCanvas.bigIconCellWidth)
			{
				handleKey(-5);
			} else
			{
				if (x >= scrollX && x < scrollX + tabs.size() * tabWidth)
				{
					// E.g. scrollX 10, tab width 40 and x 95 give tab 2; unlike keys, this does
					// not start the auto-open countdown.
					currentIndex = (x - scrollX) / tabWidth;
					clampScroll();
					refreshDelay = 5;
				}
			}
		}
		invalidate();
	}

	protected final void scroll(int delta)
	{
		super.scroll(delta);
		// Dragging only scrolls an overflowing row, keeps its ends within 10 px of the edges and
		// restarts the auto-open countdown.
		if (tabs.size() * tabWidth < width)
		{
			return;
		}
		scrollOffset += delta;
		if (delta > 0)
		{
			if (scrollOffset >= 10)
			{
				scrollOffset = 10;
			}
		} else if (scrollOffset + tabs.size() * tabWidth <= width - 10)
		{
			scrollOffset = (width - 10) - tabs.size() * tabWidth;
		}
		autoOpenDelay = autoOpenTicks;
	}

	public final void onFocus()
	{
		super.onFocus();
		MainCanvas.restorePending = true;
		clampScroll();
	}

	public final void onBlur()
	{
		super.onBlur();
		MainCanvas.restorePending = false;
	}

	public final void syncCurrent()
	{
		if (tabs == null || tabs.size() == 0)
		{
			return;
		}
		for (int i = 0; i < tabs.size(); i++)
		{
			if (((TabEntry)tabs.elementAt(i)).screen == MainCanvas.getCurrentScreen())
			{
				previousIndex = currentIndex;
				currentIndex = i;
				return;
			}
		}

	}

	public final void select(String name)
	{
		for (int i = tabs.size() - 1; i >= 0; i--)
		{
			TabEntry tab;
			if ((tab = (TabEntry)tabs.elementAt(i)).name.equals(name))
			{
				MainCanvas.switchScreen(tab.screen, false);
				previousIndex = currentIndex;
				currentIndex = i;
				return;
			}
		}

	}

	public final void selectByHotkey(int index)
	{
		// Any failure, such as a digit past the end of screenNames, shows an alert instead.
		try
		{
			select(MainCanvas.screenNames[index]);
			return;
		} catch (Throwable e)
		{
			MainCanvas.showAlert("Tab Hotkey ko hop le");
		}
	}

	public final void showCurrent()
	{
		if (currentIndex > tabs.size() - 1 || currentIndex < 0)
		{
			previousIndex = 0;
			currentIndex = 0;
		}
		select(((TabEntry)tabs.elementAt(currentIndex)).name);
	}

	public final void dispose()
	{
		// Afterwards tabs is null, and syncCurrent is the only method that checks for that.
		tabs.removeAllElements();
		tabs = null;
		previousIndex = 0;
		currentIndex = 0;
	}

	public final void back()
	{
		restorePrevious();
	}

	public final void restorePrevious()
	{
		// Only one step back: from tab 2 with previous 0, this shows 0 and select sets previous to
		// 0 too, so a second back stays put.
		currentIndex = previousIndex;
		showCurrent();
	}
}
