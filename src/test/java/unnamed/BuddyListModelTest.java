/*
 * Checks BuddyListModel with only the device set up and no MIDlet running. The first test builds
 * one group of one online and two offline contacts, then follows the group's label and the number
 * of visible rows through the three display modes and a collapse and reopen. The second changes
 * contacts' status and checks where raiseContact and lowerContact move them within the group.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BuddyListModelTest {
   @BeforeAll
   static void device() {
      Emulator.device();
      // Fixed at 176 by 176 so that sizes do not depend on the emulated device.
      MainCanvas.screenWidth = 176;
      MainCanvas.screenHeight = 176;
   }

   /**
    * Id, user id and display name all get the same string, so raiseContact("dave") and
    * lowerContact("bob") find the contacts by the names used here.
    */
   private static ChatContact contact(String id, int status) {
      ChatContact contact = new ChatContact();
      contact.setId(id);
      contact.setUserId(id);
      contact.setDisplayName(id);
      contact.setStatus(status);
      return contact;
   }

   private static ChannelItem group(String name, ChatContact... members) {
      ChannelItem group = new ChannelItem();
      group.setName(name);
      group.setChildren(members);
      return group;
   }

   @Test
   void modesLabelGroupsAndCollapsingHidesContacts() {
      BuddyListModel model = new BuddyListModel();
      ChannelItem friends = group("Friends", contact("bob", 2), contact("carol", 0), contact("dave", 0));
      model.setBuddies(new ChannelItem[]{friends});
      // Only bob has status 2, so mode 0 labels online over total as (1/3), and the rows are the
      // group row plus its three contacts, giving 4.
      assertEquals("Friends(1/3)", friends.getLabel());
      assertEquals(4, model.items.length);
      // Mode 1 counts and lists only online contacts: the label becomes (1), and the rows are the
      // group and bob, giving 2.
      model.setMode(1);
      assertEquals("Friends(1)", friends.getLabel());
      assertEquals(2, model.items.length, "only online contacts");
      model.setMode(2);
      assertEquals("Friends", friends.getLabel());
      // Row 0 is the group's own row, so toggleGroup acts on Friends.
      model.selectedIndex = 0;
      model.toggleGroup();
      assertEquals(1, model.items.length, "collapsed group shows only its row");
      model.toggleGroup();
      assertEquals(4, model.items.length, "opened again");
   }

   @Test
   void aBuddyComingOnlineMovesBeforeTheFirstOfflineOneAndGoingOfflineMovesAfterTheOnlineOnes() {
      BuddyListModel model = new BuddyListModel();
      ChatContact bob = contact("bob", 2);
      ChatContact carol = contact("carol", 0);
      ChatContact dave = contact("dave", 0);
      ChannelItem friends = group("Friends", bob, carol, dave);
      model.setBuddies(new ChannelItem[]{friends});
      dave.setStatus(2);
      // Order before is bob, carol, dave; online dave moves to index 1, before carol, the first
      // offline contact.
      model.raiseContact("dave");
      assertSame(dave, friends.getChildren()[1]);
      assertSame(carol, friends.getChildren()[2]);
      bob.setStatus(0);
      // Offline bob moves after dave, the only online contact left, giving dave, bob, carol.
      model.lowerContact("bob");
      assertSame(dave, friends.getChildren()[0]);
      assertSame(bob, friends.getChildren()[1]);
   }
}
