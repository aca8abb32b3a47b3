/*
 * Camera stand-in (stubs/camera): the MMAPI VideoControl interface, which the emulator's jar lacks.
 * It is compiled against, and put on the emulator's classpath with the stand-in capture player;
 * it is never packed into the MIDlet jar.
 */
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * Extends Control directly here; MMAPI's VideoControl extends GUIControl.
 */
public interface VideoControl extends Control {
   int USE_GUI_PRIMITIVE = 0;
   int USE_DIRECT_VIDEO = 1;

   Object initDisplayMode(int mode, Object arg);

   void setDisplayLocation(int x, int y);

   void setDisplaySize(int width, int height) throws MediaException;

   void setDisplayFullScreen(boolean fullScreen) throws MediaException;

   void setVisible(boolean visible);

   int getDisplayWidth();

   int getDisplayHeight();

   byte[] getSnapshot(String imageType) throws MediaException;
}
