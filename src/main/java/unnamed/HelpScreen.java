package unnamed;

/**
 * The help screen (MainCanvas.showHelpScreen).
 */
public class HelpScreen extends BaseCanvas {
}
