/*
 * Closes the current screen and, only when built with show true, makes the given displayable
 * current on the MIDlet's display; the holder argument is not kept.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Displayable;

final class SetCurrentAction implements Action
{
	private final boolean show;
	private final Displayable screen;

	SetCurrentAction(ScreenHolder holder, boolean show, Displayable displayable)
	{
		this.show = show;
		screen = displayable;
	}

	public final void run()
	{
		MainCanvas.closeCurrentScreen();
		if (show)
		{
			OlaMEMIDlet.display.setCurrent(screen);
		}
	}
}
