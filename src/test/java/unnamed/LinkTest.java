/*
 * Starts the whole MIDlet once for the class and waits up to 30 seconds for the account list. It
 * then checks how an SMS form builds its text from a link and its fields, and how a link with a
 * cost waits for the user to accept.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LinkTest {
   @BeforeAll
   static void program() {
      Emulator.midlet();
      assertTrue(Emulator.await(30, () -> MainCanvas.getCurrentScreen() instanceof AccountListScreen));
   }

   @Test
   void theFormsTextIsTheLinksTextFollowedByEachFieldsValue() {
      LinkAction link = new LinkAction("sms", "Horoscope", "horoscope");
      link.text = "HORO";
      // Worked through the options: the first choice selects Leo and gives LEO; the name field "
      // Ann Lee " is trimmed and quoted because of its space; the starred multi-choice picks Love
      // and Luck, giving the quoted "L K".
      link.options = new Object[]{"Sign:Aries=ARI,Leo=LEO", "Name:", "Extras*:Love=L,Work=W,Luck=K"};
      SmsScreen form = new SmsScreen("Horoscope", "2000", link, null);
      ((ChoiceGroup)form.fields[0].getItem()).setSelectedIndex(1, true);
      ((TextField)form.fields[1].getItem()).setString(" Ann Lee ");
      ((ChoiceGroup)form.fields[2].getItem()).setSelectedFlags(new boolean[]{true, false, true});
      assertEquals("HORO LEO \"Ann Lee\" \"L K\"", form.text());
   }

   @Test
   void aCostedLinkAsksBeforeItRunsAndAFreeOneDoesNot() {
      MainCanvas.closeAllScreens();
      MainCanvas.clipboardText = "";
      LinkAction copy = new LinkAction("copy", "Copy", null);
      copy.copyText = "1900 1234";
      copy.cost = "2000 VND";
      // With a cost of "2000 VND", nothing is copied until key -5 accepts the charge, and the
      // dialog is gone afterwards. With "free", the copy happens at once.
      MainCanvas.handleLinkAction(copy, MainCanvas.getInstance(), true);
      assertEquals("", MainCanvas.clipboardText, "nothing copied before the charge is accepted");
      MainCanvas.activeScreen.onKeyPress(-5);
      assertEquals("1900 1234", MainCanvas.clipboardText);
      assertNull(MainCanvas.activeScreen);

      copy.cost = "free";
      copy.copyText = "again";
      MainCanvas.handleLinkAction(copy, MainCanvas.getInstance(), true);
      assertEquals("again", MainCanvas.clipboardText);
   }
}
