/*
 * Checks that slot 12 of SettingsStore.values, saved as "0" and then set to "1" in memory, is "0"
 * again after load, and that slot 24 reads "1".
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SettingsStoreTest {
   @Test
   void savedSlotSurvivesAReload() {
      Emulator.device();
      SettingsStore.load();
      assertNull(SettingsStore.values[12]);
      SettingsStore.values[12] = "0";
      SettingsStore.getInstance().save();
      SettingsStore.values[12] = "1";
      SettingsStore.load();
      assertEquals("0", SettingsStore.values[12]);
      assertEquals("1", SettingsStore.values[24]);
   }
}
