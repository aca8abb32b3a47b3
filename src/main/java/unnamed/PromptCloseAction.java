package unnamed;

/**
 * The button of MainCanvas.showPrompt: closes the prompt.
 */
final class PromptCloseAction implements Action {
   public final void run() {
      // Only closes; the prompt's button has no other effect.
      MainCanvas.closeCurrentScreen();
   }
}
