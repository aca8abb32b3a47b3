package unnamed;

/**
 * The welcome screen (MainCanvas.showWelcome), from the first screen's options: a page of text
 * like help. Any key goes back to the first screen.
 */
public class WelcomeScreen extends HelpScreen {
   public WelcomeScreen() {
      super(Strings.getInstance().welcomeLabel, Strings.getInstance().welcomeBody);
   }

   /**
    * Every key leaves the screen: the welcome screen is hidden first, then the account list is
    * shown.
    */
   public void handleKey(int keyCode) {
      MainCanvas.hideWelcome();
      MainCanvas.showAccountList(true);
   }
}
