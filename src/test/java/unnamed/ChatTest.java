package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChatTest {
   @Test
   void aMessageArrivesInItsChatAndAnAnswerReachesTheSender() throws Exception {
      StandIn.start();
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof ContactListScreen));
      StandIn.signIn("alice", "alicepw");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null && MainCanvas.olaListScreen.getListModel().groups != null));
      StandIn.Peer bob = StandIn.peer("bob", "bobpw");
      assertTrue(Emulator.await(10, () -> ((ChatContact)MainCanvas.olaListScreen.getListModel().findById("bob")).getStatus() == 2), "bob online");

      bob.send("CHAT", "0", "first", "alice");
      bob.send("CHAT", "0", "second", "alice");
      assertTrue(Emulator.await(10, () -> {
         ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
         return chat != null && chat.messages.size() >= 2;
      }), "both messages in the chat");
      ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
      assertEquals("first", ((ChatNotice)chat.messages.get(chat.messages.size() - 2)).text);
      assertEquals("second", ((ChatNotice)chat.messages.get(chat.messages.size() - 1)).text);
      assertEquals(-1, chat.contact.status, "unread mark");

      MainCanvas.sendMessage(chat.contact, "answer");
      String[] got = bob.await("CHAT");
      assertEquals("alice", got[2]);
      assertEquals("answer", got[3]);
   }
}
