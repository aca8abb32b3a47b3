/*
 * Builds one popup per setting, each preselected from the current in-memory value. The six on/off
 * switches use the same order in SLOTS, labels, on[] and save, so index i is the same setting in
 * all four places. Both commands return to the main canvas. Only save copies the choices into the
 * live fields, rebuilds the palette, switches language and writes the store.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * The settings form. Save writes each choice to its SettingsStore slot (the slots
 * MainCanvas.initialize reads at the next start: 10 theme, 12 sound, 13 vibrate, 15 timestamps,
 * 16 language, 37 camera mode, 41 notifications, 43 reopened chats, 44 reconnect) and applies it
 * at once; back leaves everything as it was.
 */
public class OptionsScreen extends Form implements CommandListener {
   /**
    * Store slots of the switches, in the order of the labels and flags below; adding a switch
    * means extending SLOTS, both arrays and the assignments in save together.
    */
   private static final int[] SLOTS = new int[]{12, 13, 15, 41, 43, 44};
   ChoiceGroup theme;
   private ChoiceGroup language;
   private ChoiceGroup captureMode;
   ChoiceGroup[] switches = new ChoiceGroup[SLOTS.length];
   Command saveCommand;

   public OptionsScreen() {
      super(Strings.getInstance().settingsLabel);
      Strings texts = Strings.getInstance();
      String[] themes = new String[MainCanvas.palette.length];
      for (int i = 0; i < themes.length; ++i) {
         // Theme names are the label plus a 1-based number, so theme index 2 shows as themeLabel
         // followed by " 3".
         themes[i] = new StringBuffer(texts.themeLabel).append(" ").append(i + 1).toString();
      }

      this.theme = this.choice(texts.themeLabel, themes, MainCanvas.themeIndex);
      // Only slot 16 holding "1" selects the second language; any other value, null included,
      // selects the first.
      this.language = this.choice(texts.languageLabel, new String[]{"English", "Tieng Viet"}, "1".equals(SettingsStore.values[16]) ? 1 : 0);
      this.captureMode = this.choice(texts.captureModeLabel, new String[]{texts.captureMode0Name, texts.captureMode1Name, texts.captureMode2Name, texts.captureMode3Name}, Settings.captureMode);
      String[] labels = new String[]{texts.soundLabel, texts.vibrateLabel, texts.timestampsLabel, texts.notificationsLabel, texts.restoreChatsLabel, texts.reconnectLabel};
      boolean[] on = new boolean[]{MainCanvas.soundEnabled, MainCanvas.vibrateEnabled, MainCanvas.showTimestamps, Settings.notificationsEnabled, Settings.restoreChats, Settings.autoReconnect};
      for (int i = 0; i < SLOTS.length; ++i) {
         // Choice 0 is on and 1 is off, so a true flag selects 0, and save reads index 0 back as
         // true.
         this.switches[i] = this.choice(labels[i], new String[]{texts.onLabel, texts.offLabel}, on[i] ? 0 : 1);
      }

      this.saveCommand = new Command(texts.saveLabel, Command.OK, 1);
      this.addCommand(this.saveCommand);
      this.addCommand(new Command(texts.backLabel, Command.BACK, 1));
      this.setCommandListener(this);
   }

   private ChoiceGroup choice(String label, String[] values, int selected) {
      ChoiceGroup group = new ChoiceGroup(label, Choice.POPUP, values, null);
      // An out-of-range current value, such as theme index 7 with five themes, falls back to the
      // first choice instead of failing.
      group.setSelectedIndex(selected < values.length && selected >= 0 ? selected : 0, true);
      this.append(group);
      return group;
   }

   public void commandAction(Command command, Displayable screen) {
      if (command == this.saveCommand) {
         this.save();
      }

      // Runs for both commands, so back just leaves without applying anything from the form.
      OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
      MainCanvas.requestRepaint();
   }

   private void save() {
      MainCanvas.themeIndex = this.theme.getSelectedIndex();
      // The palette is rebuilt at once, so the next repaint already uses the new theme.
      MainCanvas.buildGradientPalette(MainCanvas.palette[MainCanvas.themeIndex]);
      Strings.setLanguage(this.language.getSelectedIndex());
      Settings.captureMode = this.captureMode.getSelectedIndex();
      boolean[] on = new boolean[SLOTS.length];
      for (int i = 0; i < SLOTS.length; ++i) {
         on[i] = this.switches[i].getSelectedIndex() == 0;
      }

      MainCanvas.soundEnabled = on[0];
      MainCanvas.vibrateEnabled = on[1];
      MainCanvas.showTimestamps = on[2];
      Settings.notificationsEnabled = on[3];
      Settings.restoreChats = on[4];
      Settings.autoReconnect = on[5];
      SettingsStore.values[10] = String.valueOf(MainCanvas.themeIndex);
      SettingsStore.values[16] = String.valueOf(this.language.getSelectedIndex());
      SettingsStore.values[37] = String.valueOf(Settings.captureMode);
      for (int i = 0; i < SLOTS.length; ++i) {
         SettingsStore.values[SLOTS[i]] = on[i] ? "1" : "0";
      }

      // Every slot is persisted in one save call, after all live values are set.
      SettingsStore.getInstance().save();
   }
}
