/*
 * Sets up MicroEmulator in the test's JVM in one of two ways, and lets tests wait for work done on
 * other threads. device() builds only the device, fonts and an in-memory record store, for tests
 * that create screens directly. midlet() starts OlaMEMIDlet through the emulator's own start-up.
 * Both guard on the static emulator field, so the first call made in a JVM decides the set-up, and
 * any later call of either method does nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/**
 * MicroEmulator set up in the test's JVM (one set-up per JVM: surefire forks a JVM per class).
 */
final class Emulator {
   private static Common emulator;

   private Emulator() {
   }

   private static EmulatorContext context() {
      // Display output goes to NoUiDisplayComponent, so no window is needed, and platformRequest
      // refuses every url by returning false.
      return new EmulatorContext() {
         final InputMethod inputMethod = new J2SEInputMethod();
         final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
         final FontManager fontManager = new J2SEFontManager();
         final NoUiDisplayComponent screen = new NoUiDisplayComponent();

         public DisplayComponent getDisplayComponent() {
            return screen;
         }

         public InputMethod getDeviceInputMethod() {
            return inputMethod;
         }

         public DeviceDisplay getDeviceDisplay() {
            return deviceDisplay;
         }

         public FontManager getDeviceFontManager() {
            return fontManager;
         }

         public InputStream getResourceAsStream(String name) {
            // Names without a leading '/' are resolved against this class's package, as
            // Class.getResourceAsStream does.
            return getClass().getResourceAsStream(name);
         }

         public boolean platformRequest(String url) {
            return false;
         }
      };
   }

   /**
    * The device, fonts, images and an in-memory record store, with no MIDlet started.
    */
   static synchronized void device() {
      try {
         setUpDevice();
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   private static void setUpDevice() throws IOException {
      if (emulator == null) {
         EmulatorContext context = context();
         emulator = new Common(context);
         // The memory store keeps record data inside the JVM only, so nothing saved outlives the
         // run.
         emulator.setRecordStoreManager(new MemoryRecordStoreManager());
         // Loads the device description from DeviceImpl.DEFAULT_LOCATION through the test class
         // loader.
         DeviceFactory.setDevice(DeviceImpl.create(context, Emulator.class.getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
      }
   }

   /**
    * Starts the whole MIDlet as the emulator does, with an in-memory record store.
    */
   static synchronized void midlet() {
      if (emulator == null) {
         emulator = new Common(context());
         // "--appclassloader system" loads the MIDlet with the system class loader, so its classes
         // are the same ones whose static fields the tests read.
         List<String> args = new ArrayList<>(List.of("--rms", "memory", "--appclassloader", "system", "com.mg.ola.me.main.OlaMEMIDlet"));
         emulator.initParams(args, new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
         emulator.initMIDlet(true);
      }
   }

   static DisplayAccess display() {
      return MIDletBridge.getMIDletAccess().getDisplayAccess();
   }

   /**
    * Polls until the condition holds or the seconds run out.
    */
   static boolean await(int seconds, BooleanSupplier condition) {
      // The long multiply keeps large waits from overflowing int; 10 seconds gives an end 10000 ms
      // away.
      long end = System.currentTimeMillis() + seconds * 1000L;
      while (System.currentTimeMillis() < end) {
         try {
            if (condition.getAsBoolean()) {
               return true;
            }
         } catch (RuntimeException notYet) {
         }

         try {
            // Polls every 50 ms, so a 10-second wait checks at most about 200 times.
            Thread.sleep(50);
         } catch (InterruptedException e) {
            // An interrupt ends the wait as failed.
            return false;
         }
      }

      // One last check after the deadline; an exception thrown here reaches the test.
      return condition.getAsBoolean();
   }
}
