package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SignInTest {
   @BeforeAll
   static void firstScreen() throws Exception {
      StandIn.start();
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof AccountListScreen));
   }

   @Test
   @Order(1)
   void aWrongPasswordIsRefusedAndNothingIsSignedIn() {
      StandIn.signIn("alice", "wrong");
      assertTrue(Emulator.await(10, () -> MainCanvas.activeScreen != null && MainCanvas.activeScreen.type == 1), "refusal shown");
      assertTrue(MainCanvas.olaListScreen == null);
      assertTrue(MainCanvas.getCurrentScreen() instanceof AccountListScreen);
      MainCanvas.closeCurrentScreen();
   }

   @Test
   @Order(2)
   void theRightPasswordShowsTheUsersGroupsAndSigningOutReturnsToTheFirstScreen() {
      StandIn.signIn("alice", "alicepw");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null && MainCanvas.olaListScreen.getListModel().groups != null), "buddy list shown");
      Chatable[] groups = MainCanvas.olaListScreen.getListModel().groups;
      assertEquals("Friends", groups[0].getName());
      assertEquals("Work", groups[1].getName());
      assertEquals("alice", MainCanvas.loginName);
      assertEquals("alice", SettingsStore.values[0]);
      new LogoutAllAction(MainCanvas.contactStore).run();
      assertTrue(Emulator.await(10, () -> MainCanvas.getCurrentScreen() instanceof AccountListScreen && MainCanvas.olaListScreen == null), "first screen again");
   }

   @Test
   @Order(3)
   void aConnectionLostAfterSigningOutAndInAgainIsReported() throws Exception {
      StandIn.signIn("alice", "alicepw");
      assertTrue(Emulator.await(10, () -> MainCanvas.olaListScreen != null && MainCanvas.olaListScreen.getListModel().groups != null), "signed in again");
      // Runs as the last ordered test, since the server cannot be brought back in this JVM.
      StandIn.stop();
      assertTrue(Emulator.await(10, () -> MainCanvas.activeScreen != null && MainCanvas.activeScreen.type == 1), "lost connection reported");
   }
}
