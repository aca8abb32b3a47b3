/*
 * Saves options through OptionsScreen, then sets the in-memory values to other values and reloads
 * them with SettingsStore.load() and MainCanvas.initialize(). It checks that the saved theme, its
 * colours and two switches come back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OptionsTest {
   @Test
   void savedOptionsAreReadBackByInitializeAfterAReload() {
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof AccountListScreen));
      OptionsScreen options = new OptionsScreen();
      options.theme.setSelectedIndex(3, true);
      options.switches[1].setSelectedIndex(1, true);
      options.switches[5].setSelectedIndex(0, true);
      options.commandAction(options.saveCommand, options);
      int[] applied = MainCanvas.gradientPalette.clone();

      SettingsStore.load();
      // Each value is set opposite to what was saved: theme 0 against 3, vibration on against off,
      // and reconnect off against on. The assertions can therefore pass only if initialize reads
      // the store.
      MainCanvas.themeIndex = 0;
      MainCanvas.buildGradientPalette(MainCanvas.palette[0]);
      MainCanvas.vibrateEnabled = true;
      Settings.autoReconnect = false;
      MainCanvas.initialize();
      assertEquals(3, MainCanvas.themeIndex);
      assertArrayEquals(applied, MainCanvas.gradientPalette, "the saved theme's colours");
      assertFalse(MainCanvas.vibrateEnabled);
      assertTrue(Settings.autoReconnect);
   }
}
