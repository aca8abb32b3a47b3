/*
 * Checks MainCanvas's stack of dialogs with the device set up and the canvas created but no MIDlet
 * running. Each test starts from an empty stack. The tests check three things: closing the top
 * dialog brings back the one underneath, popScreen removes progress messages but not alerts, and a
 * dialog with buttons runs the action of the chosen button.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DialogStackTest {
   @BeforeAll
   static void device() {
      Emulator.device();
      MainCanvas.screenWidth = 176;
      MainCanvas.screenHeight = 176;
      MainCanvas.getInstance();
   }

   @BeforeEach
   void noDialogs() {
      // Clears any dialogs left by the previous test, since the stack is static.
      MainCanvas.closeAllScreens();
   }

   @Test
   void closeCurrentScreenBringsBackTheDialogUnderneath() {
      MainCanvas.showAlert("first");
      ActiveScreen first = MainCanvas.activeScreen;
      MainCanvas.showAlert("second");
      MainCanvas.closeCurrentScreen();
      assertSame(first, MainCanvas.activeScreen);
      MainCanvas.closeCurrentScreen();
      assertNull(MainCanvas.activeScreen);
   }

   @Test
   void popScreenDropsEveryProgressMessageButKeepsAlerts() {
      MainCanvas.showMessageBox("connecting");
      MainCanvas.showAlert("kept");
      ActiveScreen kept = MainCanvas.activeScreen;
      MainCanvas.showDefaultMessage();
      // One popScreen removes both the "connecting" box and the default message, even though the
      // alert lies between them.
      MainCanvas.popScreen();
      assertSame(kept, MainCanvas.activeScreen);
      MainCanvas.closeCurrentScreen();
      assertNull(MainCanvas.activeScreen);
   }

   @Test
   void aButtonRunsItsOwnAction() {
      String[] ran = new String[1];
      MainCanvas.showDialogWithOptions("pick", new String[]{"a", "b"}, new Action[]{() -> ran[0] = "a", () -> ran[0] = "b"}, 1);
      MainCanvas.activeScreen.onKeyPress(-4);
      MainCanvas.activeScreen.onKeyPress(-5);
      assertEquals("b", ran[0]);
   }
}
