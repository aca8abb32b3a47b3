/*
 * Five tests run in a fixed @Order against one signed-in session for alice. They share the static
 * peer bob and the chat he opens, so each later test relies on state left by the earlier ones. The
 * sequence is: messages arrive and an answer is sent back with pasted text; carol's profile opens;
 * bob keeps his one chat after the buddy list reloads; blocking bob stops his messages; signing in
 * again keeps the tabs and the chat.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ChatTest {
   /**
    * Set in the first test and reused by the others, which keep sending over this peer's
    * connection.
    */
   private static StandIn.Peer bob;

   @Test
   @Order(1)
   void aMessageArrivesInItsChatAndAnAnswerReachesTheSender() throws Exception {
      StandIn.aliceSignedIn();
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null && MainCanvas.olaListScreen.getListModel().groups != null));
      bob = StandIn.peer("bob", "bobpw");
      // Waits for bob's contact in alice's list to reach status 2, the value these tests treat as
      // online.
      assertTrue(Emulator.await(10, () -> ((ChatContact)MainCanvas.olaListScreen.getListModel().findById("bob")).getStatus() == 2), "bob online");

      bob.send("CHAT", "0", "first", "alice");
      bob.send("CHAT", "0", "second", "alice");
      assertTrue(Emulator.await(10, () -> {
         ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
         return chat != null && chat.messages.size() >= 2;
      }), "both messages in the chat");
      ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
      assertEquals("first", lastLine(chat, 2));
      assertEquals("second", lastLine(chat, 1));
      // After two unread messages the chat's contact has status -1.
      assertEquals(-1, chat.contact.status, "unread mark");

      assertTrue(MainCanvas.barHeight > FontHolder.barFont.getHeight(), "the notification bar holds a line of text");

      // TextInput.edit adds a paste command only when paste is set and the clipboard is not empty
      // at that moment, so the clipboard is filled before key -5 opens the write box.
      MainCanvas.clipboardText = "1900 1234";
      ChatWindowScreen window = new ChatWindowScreen();
      window.show(chat);
      window.handleKey(-5);
      assertTrue(Emulator.await(5, () -> Emulator.display().getCurrent() instanceof TextBox), "write box");
      TextBox box = (TextBox)Emulator.display().getCurrent();
      // getCommands is not public on the emulator's Displayable, so reflection reads the commands
      // the box holds.
      Method commands = Displayable.class.getDeclaredMethod("getCommands");
      commands.setAccessible(true);
      // Paste runs before OK. The box holds at most 64 characters and starts empty, so all 9
      // characters of "1900 1234" are inserted before OK sends them.
      for (String label : new String[]{Strings.getInstance().pasteLabel, Strings.getInstance().ok}) {
         for (Object command : (Vector<?>)commands.invoke(box)) {
            if (((Command)command).getLabel().equals(label)) {
               Emulator.display().commandAction((Command)command, box);
            }
         }
      }

      String[] got = bob.await("CHAT");
      assertEquals("alice", got[2]);
      assertEquals("1900 1234", got[3], "the pasted answer");
   }

   @Test
   @Order(2)
   void aBuddysProfileAsksForThatBuddy() {
      assertFalse(MainCanvas.getCurrentScreen() instanceof ProfileScreen);
      // Opens carol's profile from her list entry, with null as the first argument, and waits for
      // ProfileScreen to be shown.
      new ProfileAction(null, ((ChatContact)MainCanvas.olaListScreen.getListModel().findById("carol")).entry).run();
      assertTrue(Emulator.await(10, () -> MainCanvas.getCurrentScreen() instanceof ProfileScreen), "carol's profile shown");
   }

   @Test
   @Order(3)
   void aBuddyKeepsOneChatAfterTheListIsReloaded() throws Exception {
      ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
      ChatContact before = (ChatContact)MainCanvas.olaListScreen.getListModel().findById("bob");
      // Adding a friend reloads the list and replaces bob's contact object. The test then checks
      // that opening bob and a new message still reach the earlier ChatState, and that recent
      // chats still holds one entry.
      Network.getInstance().addFriend("Dave", "dave");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen.getListModel().findById("bob") != before), "list reloaded");
      BuddyListForm.openItem((Chatable)MainCanvas.olaListScreen.getListModel().findById("bob"), false);
      bob.send("CHAT", "0", "third", "alice");
      assertTrue(Emulator.await(10, () -> lastLine(chat, 1).equals("third")), "the message joins the chat already open");
      assertSame(chat, MainCanvas.curtChatsScreen.findChat("bob", (short)0));
      assertEquals(1, MainCanvas.curtChatsScreen.chatMenu.getModel().entries.size(), "one chat in recent chats");
   }

   @Test
   @Order(4)
   void aBlockedBuddysMessagesNoLongerArrive() throws Exception {
      ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
      BuddyListModel model = (BuddyListModel)MainCanvas.olaListScreen.getListModel();
      ChatContact contact = (ChatContact)model.findById("bob");
      // Moves the selection up from row 0 until bob's row is selected; BlockAction is then run on
      // that selection.
      model.selectedIndex = 0;
      while (model.getSelected() != contact) {
         model.selectedIndex++;
      }

      new BlockAction().run();
      assertEquals(1, contact.getBlockState());
      assertTrue(Emulator.await(10, () -> model.findById("bob") == null), "bob off the list");
      bob.send("CHAT", "0", "fourth", "alice");
      // The PING/PONG round trip makes sure bob's line before it has been sent through before the
      // two-second check that it never shows.
      bob.send("PING");
      bob.await("PONG");
      assertFalse(Emulator.await(2, () -> lastLine(chat, 1).equals("fourth")), "nothing from bob");
   }

   @Test
   @Order(5)
   void signingInAgainKeepsTheChatsAndTheirTabs() {
      ChatState chat = MainCanvas.curtChatsScreen.findChat("bob", (short)0);
      TabBar tabs = MainCanvas.screenTabs;
      String token = MainCanvas.sessionToken;
      StandIn.signIn("alice", "alicepw");
      // A new session token shows the second sign-in finished. Two seconds are then allowed for
      // any change, and await must return false, meaning neither the tabs nor the chat object
      // changed.
      assertTrue(Emulator.await(10, () -> !MainCanvas.sessionToken.equals(token)), "signed in again");
      assertFalse(Emulator.await(2, () -> MainCanvas.screenTabs != tabs || MainCanvas.curtChatsScreen.findChat("bob", (short)0) != chat), "same tabs and chat");
   }

   /**
    * fromEnd 1 is the newest message and 2 the one before; with 5 messages, fromEnd 2 reads index
    * 3.
    */
   private static String lastLine(ChatState chat, int fromEnd) {
      return ((ChatNotice)chat.messages.get(chat.messages.size() - fromEnd)).text;
   }
}
