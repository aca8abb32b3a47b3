package com.mg.ola.me.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.SettingsStore;
import unnamed.MainCanvas;
import unnamed.SplashCanvas;

/**
 * The program's MIDlet: shows the splash animation, which calls showMainScreen when it ends.
 */
public class OlaMEMIDlet extends MIDlet {
   public static Display display;
   public static OlaMEMIDlet instance;
   private boolean started = false;

   public OlaMEMIDlet() {
      instance = this;
   }

   protected void startApp() {
      display = Display.getDisplay(this);
      // startApp runs again after every resume. Only the first call shows the splash; later calls
      // show MainCanvas again once it has a current screen.
      if (!this.started) {
         this.started = true;
         display.setCurrent(new SplashCanvas());
      } else if (MainCanvas.getCurrentScreen() != null) {
         display.setCurrent(MainCanvas.getInstance());
      }
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }

   /**
    * Loads the stored settings, sets up MainCanvas and shows it with the first screen.
    */
   public static void showMainScreen() {
      // Called only so the settings load before MainCanvas is set up; the returned instance is not
      // kept.
      SettingsStore.getInstance();
      MainCanvas.initialize();
      display.setCurrent(MainCanvas.getInstance());
      MainCanvas.showAccountList(true);
   }
}
