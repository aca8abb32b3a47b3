/*
 * Holds a rectangle and gap. cell is the space left after summing LayoutMetrics.widths for indices
 * x to y (cycling every 4), divided by y - x + 2, and total is space / 4.
 */
package unnamed;

final class SlotLayout {
	public int x;
	public int y;
	public int w;
	public int h;
	public int gap;
	public int cell;
	public int total;

	public SlotLayout(MenuList menu, int x, int y, int width, int height, int space, int gap) {
		this.menu = menu;
		this.x = x;
		this.y = y;
		this.w = width;
		this.h = height;
		this.gap = gap;
		width = 0;
		for (int i = x; i <= y; ++i) width += LayoutMetrics.widths[i % 4];
		this.cell = (space - width) / (y - x + 2);
		this.total = space / 4;
	}

	private final MenuList menu;
}
