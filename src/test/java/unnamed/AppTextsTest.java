package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AppTextsTest {
   @Test
   void savedSlotSurvivesAReload() {
      Emulator.device();
      AppTexts.load();
      assertNull(AppTexts.values[12]);
      AppTexts.values[12] = "0";
      AppTexts.getInstance().save();
      AppTexts.values[12] = "1";
      AppTexts.load();
      assertEquals("0", AppTexts.values[12]);
      assertEquals("1", AppTexts.values[24]);
   }
}
