/*
 * Checks that the splash gives way to MainCanvas showing the account list screen, and that key -6,
 * pressed and released, sets that screen's menuState to 1 without changing the screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
   @Test
   void splashEndsOnTheFirstScreenWhichTakesKeys() {
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> Emulator.display().getCurrent() == MainCanvas.getInstance() && MainCanvas.getCurrentScreen() instanceof AccountListScreen), "first screen shown");
      BaseCanvas first = MainCanvas.getCurrentScreen();
      Emulator.display().keyPressed(-6);
      Emulator.display().keyReleased(-6);
      assertTrue(Emulator.await(5, () -> first.menuState == 1), "left soft key opens the options menu");
      assertEquals(first, MainCanvas.getCurrentScreen());
   }
}
