package unnamed;

/**
 * The welcome screen (MainCanvas.showWelcome).
 */
public class WelcomeScreen extends BaseCanvas {
}
