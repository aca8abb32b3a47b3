package unnamed;

/**
 * The "sound" item: turns sounds on or off and keeps the choice (slot 12).
 */
public final class SoundItemHandler implements Action {
   private final MainMenu menu;

   public SoundItemHandler(MainMenu menu) {
      this.menu = menu;
   }

   public final void run() {
      MainCanvas.soundEnabled = !MainCanvas.soundEnabled;
      // Stored as "1" or "0" and saved at once, so the choice survives a restart.
      SettingsStore.values[12] = MainCanvas.soundEnabled ? "1" : "0";
      SettingsStore.getInstance().save();
      MainCanvas.addNotification(MainCanvas.soundEnabled ? Strings.getInstance().soundOnNotice : Strings.getInstance().soundOffNotice, 0);
   }
}
