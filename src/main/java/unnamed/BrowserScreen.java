/*
 * Shows a titled list of strings with a wrap-around selection, filled by open, loadHome or
 * showMessages. When actions is set, opening row i passes actions[i] to confirmOpenLink. When
 * actions is null, the row index picks from Settings.services and handleLinkAction opens that
 * service, so loadHome's rows must keep the services' order. The select key (-5) and the popup's
 * open item both go through openSelected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The browser tab ("browserScreen"): a page of items (a feed) whose links open after the
 * program asks, or a list of messages. Its options open the selected item and close the tab.
 */
public class BrowserScreen extends BaseCanvas {
   private String label = "";
   /**
    * items is never null, because open replaces null with an empty array. This lets paint and
    * handleKey index it without checks.
    */
   private String[] items = new String[0];
   private String[] actions;
   private int selected;

   public BrowserScreen() {
      this.addItem(new MenuItem(Strings.getInstance().openItemLabel, new Action() {
         public void run() {
            openSelected();
         }
      }));
      this.addItem(new MenuItem(Strings.getInstance().close, new Action() {
         public void run() {
            MainCanvas.hideBrowser();
         }
      }));
   }

   /**
    * The first page: the program's services.
    */
   public void loadHome() {
      int count = Settings.services == null ? 0 : Settings.services.length;
      String[] names = new String[count];
      for (int i = 0; i < count; ++i) {
         names[i] = Settings.services[i].getName();
      }

      // actions is null, which makes openSelected treat each row as an index into
      // Settings.services.
      this.open(Strings.getInstance().browserTitle, names, null, 0);
   }

   public void open(String label, String[] items, String[] actions, int selected) {
      this.label = label;
      this.items = items == null ? new String[0] : items;
      this.actions = actions;
      this.selected = selected;
      this.invalidate();
   }

   public void showMessages(ChatMessage[] messages) {
      String[] lines = new String[messages == null ? 0 : messages.length];
      for (int i = 0; i < lines.length; ++i) {
         // Each message becomes one "sender: text" row. The current label is kept and actions is
         // cleared.
         lines[i] = new StringBuffer(messages[i].getSender()).append(": ").append(messages[i].getText()).toString();
      }

      this.open(this.label, lines, null, 0);
   }

   private void openSelected() {
      // When actions is set, only a selection inside its length opens anything. When actions is
      // null, the selection must be inside Settings.services instead.
      if (this.actions != null && this.selected < this.actions.length) {
         MainCanvas.confirmOpenLink(this.actions[this.selected]);
      } else if (this.actions == null && Settings.services != null && this.selected < Settings.services.length) {
         MainCanvas.handleLinkAction(Settings.services[this.selected], MainCanvas.getInstance(), true);
      }
   }

   public void handleKey(int keyCode) {
      if ((keyCode == -1 || keyCode == -2) && this.items.length > 0) {
         // Up adds length - 1 to step back with wrap-around. With 3 items, up from row 0 gives (0
         // + 2) % 3 = 2.
         this.selected = (this.selected + (keyCode == -1 ? this.items.length - 1 : 1)) % this.items.length;
      } else if (keyCode == -5) {
         this.openSelected();
      } else {
         super.handleKey(keyCode);
      }

      this.invalidate();
   }

   protected void paint(Graphics g) {
      int row = FontHolder.normalFont.getHeight() + 4;
      g.setColor(MainCanvas.gradientPalette[75]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.drawGradientRows(g, 0, 0, MainCanvas.screenWidth, row, 50, 30);
      FontHolder.titleFont.setColor(16777215);
      FontHolder.titleFont.drawString(g, this.label, MainCanvas.screenWidth / 2, 2, 1);
      FontHolder.titleFont.reset();
      FontHolder.normalFont.setColor(0);
      for (int i = 0; i < this.items.length; ++i) {
         if (i == this.selected) {
            // Rows start one row below the title bar, so row i is drawn at y = row * (i + 1).
            MainCanvas.drawGlowBox(g, 40, 0, row + i * row, MainCanvas.screenWidth, row, 1);
         }

         FontHolder.normalFont.drawString(g, this.items[i], 4, row + i * row + 2, 0);
      }

      FontHolder.normalFont.reset();
   }
}
