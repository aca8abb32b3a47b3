package unnamed;

final class ResumeAction implements Action {
   ResumeAction(ContactListScreen screen) {
   }

   /**
    * The screen argument is not kept.
    */
   public final void run() {
      MainCanvas.showHelpScreen();
   }
}
