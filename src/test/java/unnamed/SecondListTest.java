/*
 * Signs alice in on both networks and checks that the second buddy list arrives and that bob's
 * chat to alice.y lands in a protocol-1 chat with bob.y.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SecondListTest {
   @Test
   void theSecondListArrivesAndAProtocolOneMessageReachesItsChat() throws Exception {
      StandIn.start();
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof AccountListScreen));
      StandIn.signIn("alice", "alicepw");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null && MainCanvas.accountListScreen != null));
      Network.getInstance().signIn("alice.y", "alicepw2", "Second", "", Long.valueOf(StandIn.port), "127.0.0.1");
      assertTrue(Emulator.await(10, () -> MainCanvas.yahooScreen != null && MainCanvas.yahooScreen.getListModel().groups != null), "second list shown");
      assertEquals("Pals", MainCanvas.yahooScreen.getListModel().groups[0].getName());

      StandIn.Peer bob = StandIn.peer("bob", "bobpw");
      bob.send("LOGIN", "bob.y", "bobpw2", "Second", "");
      bob.await("LOGIN_OK");
      bob.send("CHAT", "0", "over the second network", "alice.y");
      assertTrue(Emulator.await(10, () -> {
         ChatState chat = MainCanvas.curtChatsScreen.findChat("bob.y", (short)1);
         return chat != null && chat.messages.size() > 0;
      }), "protocol 1 chat");
      ChatState chat = MainCanvas.curtChatsScreen.findChat("bob.y", (short)1);
      assertEquals("over the second network", ((ChatNotice)chat.messages.get(chat.messages.size() - 1)).text);
   }
}
