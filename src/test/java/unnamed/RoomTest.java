/*
 * Plays other users over raw sockets to check rooms and conferences. bob's room message reaches
 * alice's room window, her reply reaches bob under her name, and his direct chat while the room is
 * open waits on the chats list. Then dave's conference invitation, accepted by key, opens a chat
 * that shows its first line and has no invite entry in the window's popup.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class RoomTest {
   @Test
   void aRoomMessageReachesTheRoomsChatAndTheRoomsOtherMembers() throws Exception {
      StandIn.aliceSignedIn();
      new RoomListHandler(null).run();
      assertTrue(Emulator.await(10, () -> MainCanvas.publicRoomScreen != null && MainCanvas.publicRoomScreen.getListModel().items.length == 3), "room list");
      MainCanvas.publicRoomScreen.getListModel().selectedIndex = 0;
      assertEquals("Lobby", ItemListScreen.getSelectedRoom(MainCanvas.publicRoomScreen).getRoomName());
      new EnterRoomTask(new JoinRoomTask(MainCanvas.publicRoomScreen)).run();

      StandIn.Peer bob = StandIn.peer("bob", "bobpw");
      bob.send("ENTER", "1");
      bob.send("ROOMMSG", "1", "hello room");
      assertTrue(Emulator.await(10, () -> MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.roomId == 1L && lastLine().equals("hello room")), "room chat got the message");

      MainCanvas.sendMessage(MainCanvas.chatWindowScreen.contact, "hi everyone");
      // The relayed frame is ROOMMSG, room id, sender, text, so the sender is at index 2 and the
      // text at 3.
      String[] got = bob.await("ROOMMSG");
      assertEquals("alice", got[2]);
      assertEquals("hi everyone", got[3]);

      assertSame(MainCanvas.chatWindowScreen, MainCanvas.currentScreen, "the room's window is open");
      bob.send("CHAT", "0", "just you", "alice");
      assertTrue(Emulator.await(10, () -> MainCanvas.curtChatsScreen.findChat("bob", (short)0) != null && MainCanvas.curtChatsScreen.findChat("bob", (short)0).newChatPending), "bob's chat waits with its prompt");
   }

   @Test
   void anAcceptedInvitationShowsTheConferencesFirstLineAndNoInviteEntry() throws Exception {
      StandIn.aliceSignedIn();
      MainCanvas.closeAllScreens();
      StandIn.peer("dave", "davepw").send("CONF", "0", "Join my group chat", "alice");
      assertTrue(Emulator.await(10, () -> MainCanvas.activeScreen != null), "invitation");
      // The key accepts; the chat it opens waits on the list of chats until the JOIN's answer
      // is in, as on a slow phone.
      synchronized (MainCanvas.curtChatsScreen.chatMenu.getModel().entries) {
         Emulator.display().keyPressed(-6);
         Thread.sleep(1500);
      }
      Emulator.display().keyReleased(-6);
      assertTrue(Emulator.await(10, () -> MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.roomId >= 1000L && lastLine().equals("Join my group chat")), "first line");

      MainCanvas.chatWindowScreen.openMenu(2, -1);
      for (int i = 0; i < MainCanvas.chatWindowScreen.popup.items.size(); ++i) {
         assertFalse(((MenuItem)MainCanvas.chatWindowScreen.popup.items.get(i)).label.equals(Strings.getInstance().inviteLabel), "invite entry");
      }
   }

   private static String lastLine() {
      Vector lines = MainCanvas.chatWindowScreen.chat.messages;
      return lines.size() == 0 ? "" : ((ChatNotice)lines.get(lines.size() - 1)).text;
   }
}
