package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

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

      assertTrue(MainCanvas.barHeight > FontHolder.font.getHeight(), "the notification bar holds a line of text");

      MainCanvas.clipboardText = "1900 1234";
      ChatWindowScreen window = new ChatWindowScreen();
      window.show(chat);
      window.handleKey(-5);
      assertTrue(Emulator.await(5, () -> Emulator.display().getCurrent() instanceof TextBox), "write box");
      TextBox box = (TextBox)Emulator.display().getCurrent();
      Method commands = Displayable.class.getDeclaredMethod("getCommands");
      commands.setAccessible(true);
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
}
