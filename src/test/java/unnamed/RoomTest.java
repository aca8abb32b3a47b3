package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RoomTest {
   @Test
   void aRoomMessageReachesTheRoomsChatAndTheRoomsOtherMembers() throws Exception {
      StandIn.start();
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof ContactListScreen));
      StandIn.signIn("alice", "alicepw");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null));
      new ChatHandler(null).run();
      assertTrue(Emulator.await(10, () -> MainCanvas.publicRoomScreen != null && MainCanvas.publicRoomScreen.getListModel().items.length == 3), "room list");
      MainCanvas.publicRoomScreen.getListModel().selectedIndex = 0;
      assertEquals("Lobby", ItemListScreen.getList(MainCanvas.publicRoomScreen).getRoomName());
      new RoomIdMessageTask(new JoinRoomTask(MainCanvas.publicRoomScreen)).run();

      StandIn.Peer bob = StandIn.peer("bob", "bobpw");
      bob.send("ENTER", "1");
      bob.send("ROOMMSG", "1", "hello room");
      assertTrue(Emulator.await(10, () -> MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.roomId == 1L && lastLine().equals("hello room")), "room chat got the message");

      MainCanvas.sendMessage(MainCanvas.chatWindowScreen.contact, "hi everyone");
      String[] got = bob.await("ROOMMSG");
      assertEquals("alice", got[2]);
      assertEquals("hi everyone", got[3]);

      assertSame(MainCanvas.chatWindowScreen, MainCanvas.currentScreen, "the room's window is open");
      bob.send("CHAT", "0", "just you", "alice");
      assertTrue(Emulator.await(10, () -> MainCanvas.curtChatsScreen.findChat("bob", (short)0) != null && MainCanvas.curtChatsScreen.findChat("bob", (short)0).newChatPending), "bob's chat waits with its prompt");
   }

   private static String lastLine() {
      EntryList lines = MainCanvas.chatWindowScreen.chat.messages;
      return lines.size() == 0 ? "" : ((ChatNotice)lines.get(lines.size() - 1)).text;
   }
}
