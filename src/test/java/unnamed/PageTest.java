package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PageTest {
   @Test
   void aPostAppearsOnTheOwnPageWithItsLinks() throws Exception {
      StandIn.aliceSignedIn();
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

   @Test
   void nextOnlyWhileALaterPageExistsPreviousAfterTheFirst() throws Exception {
      StandIn.aliceSignedIn();
      for (int i = 0; i < 7; i++) {
         Network.getInstance().sendMessage(new String[]{"carol", ""}, "post " + i, (short)1);
      }
      MainCanvas.dispatchLink(new LinkAction("viewme", null, "carol"), MainCanvas.getInstance());
      // The owner check keeps a page shown earlier for another user from ending the wait.
      assertTrue(Emulator.await(10, () -> MainCanvas.meScreen.owner.equals("carol") && offered("Next") != null), "first of two pages");
      assertNull(offered("Previous"));

      offered("Next").action.run();
      assertTrue(Emulator.await(10, () -> MainCanvas.meScreen.page == 1 && offered("Previous") != null), "Previous on the second page");
      assertNull(offered("Next"), "no Next on the last page");
   }

   /**
    * Returns the entry with this label from the page's main menu, or null when the menu is null or
    * lacks it, which is how an absent Next or Previous is asserted.
    */
   private static MenuItem offered(String label) {
      MenuItem[] menu = MainCanvas.meScreen.mainMenu;
      for (int i = 0; menu != null && i < menu.length; i++) {
         if (menu[i].label.equals(label)) {
            return menu[i];
         }
      }
      return null;
   }
}
