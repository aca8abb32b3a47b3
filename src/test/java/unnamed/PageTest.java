package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PageTest {
   @Test
   void aPostAppearsOnTheOwnPageWithItsLinks() throws Exception {
      StandIn.start();
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof ContactListScreen));
      StandIn.signIn("alice", "alicepw");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null));
      MainCanvas.dispatchLink(new LinkAction("viewme", null, "alice"), MainCanvas.getInstance());
      assertTrue(Emulator.await(10, () -> MainCanvas.meScreen != null && MainCanvas.getCurrentScreen() == MainCanvas.meScreen), "own page shown");

      Network.getInstance().sendMessage(new String[]{"alice", ""}, "hello #weekend", (short)1);
      assertTrue(Emulator.await(10, () -> MainCanvas.meScreen.itemCount == 1), "post on the page");
      ChatBubble bubble = (ChatBubble)MainCanvas.meScreen.components[0];
      bubble.setFocused(true);
      bubble.keyPressed(-5);
      assertEquals(3, MainCanvas.meScreen.optionsMenu.length, "page, reply and delete links");
      assertTrue(Settings.history.contains("#weekend"));
   }
}
