/*
 * After sign-in in game mode, requesting list 4 must show the game box with Chess first, and must
 * store the list's version in SettingsStore slot 34.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GameBoxTest {
   @Test
   void theGameListReachesTheGameBoxAndItsVersionIsKept() throws Exception {
      StandIn.aliceSignedIn();
      MainCanvas.inGameMode = true;
      Network.getInstance().requestList((byte)4);
      assertTrue(Emulator.await(10, () -> MainCanvas.gameBoxScreen != null && MainCanvas.getCurrentScreen() == MainCanvas.gameBoxScreen), "game box shown");
      assertEquals("Chess", MainCanvas.gameBoxScreen.games[0].name);
      assertEquals(String.valueOf(Settings.latestGameListVersion), SettingsStore.values[34]);
   }
}
