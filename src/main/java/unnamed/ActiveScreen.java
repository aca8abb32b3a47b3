/*
 * Builds a modal box over the current screen. The constructor wraps the message into lines that
 * fit the screen width minus 20, then sizes the box and centres it above the soft keys, adding a
 * button row when there are options. Keys and taps move a wrap-around selection over the buttons
 * and run the chosen Action through runOption, which closes the dialog instead when that index has
 * no action. While screenState is 4 and a menu list is set, keys go to that list and it is drawn
 * over the box. tick counts idle time in steps of 50 and closes the dialog once idleTimeout is
 * reached.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The dialog MainCanvas.pushScreen shows over the current screen: a message and a row of option
 * buttons, each running its Action. type is the last argument of showDialogWithOptions; types 0
 * and 11 are dropped by MainCanvas.popScreen. A dialog without options closes on the right soft
 * key, or on any select key when its type is not 0 (type 0 is a progress message).
 */
public class ActiveScreen {
   public static DialogConfig config = new DialogConfig();
   /**
    * Period, in idle units, between overlay repaint requests (repaintMode 2) while a timeout runs.
    */
   public static int idleStep = Integer.MAX_VALUE;
   /**
    * When true, the whole seconds left before the timeout are drawn in the box's top-right corner.
    */
   public static boolean longIdle = false;
   /**
    * These options are static, so their checked state is shared by every dialog that calls
    * refreshMenu.
    */
   public static CheckOption settingsOption = new CheckOption();
   public static CheckOption soundOption = new CheckOption();
   /**
    * Integer.MAX_VALUE means no timeout. tick sets it back to that value when the timeout fires,
    * so the dialog closes only once.
    */
   public int idleTimeout = Integer.MAX_VALUE;
   public int repaintMode = 1;
   public int screenState = 0;
   public int type;
   public int bottom;
   private String message;
   private String[] options;
   private Action[] actions;
   private int selected = 0;
   private MenuList menuList;
   private int idleTicks = 0;
   private String[] lines;
   private int boxX;
   private int boxY;
   private int boxWidth;
   private int boxHeight;

   public ActiveScreen(String message, String[] options, Action[] actions, int type) {
      // A null message becomes empty so that layout always has a string to split.
      this.message = message == null ? "" : message;
      this.options = options;
      this.actions = actions;
      this.type = type;
      this.bottom = MainCanvas.screenHeight;
      this.layout();
   }

   static MenuList getMenuList(ActiveScreen screen) {
      return screen.menuList;
   }

   static void setMenuList(ActiveScreen screen, MenuList list) {
      screen.menuList = list;
   }

   public void setMenu(MenuList list) {
      this.menuList = list;
      // The list is aligned inside the box with a 2-pixel margin on each side.
      list.x = this.boxX + 2;
      list.width = this.boxWidth - 4;
      this.markDirty();
   }

   /**
    * Shows the check options as the items of the dialog's menu list, each marked when checked.
    */
   public void refreshMenu() {
      if (this.menuList != null) {
         // New items are built on each call so the labels show the current checked state. The list
         // is then placed just below the box.
         this.menuList.items = new MenuItem[]{new MenuItem(checkLabel(settingsOption, Strings.getInstance().settingsLabel), new InitSettingsAction(this)), new MenuItem(checkLabel(soundOption, Strings.getInstance().soundLabel), new CheckSoundAction(this))};
         this.menuList.y = this.boxY + this.boxHeight;
      }

      this.markDirty();
   }

   private static String checkLabel(CheckOption option, String label) {
      // For example, a checked option labelled Sound gives "[x] Sound".
      return new StringBuffer(option.checked ? "[x] " : "[ ] ").append(label).toString();
   }

   /**
    * Leaves the menu list and returns to the message and its buttons.
    */
   public void back() {
      if (this.menuList != null) {
         this.menuList.setVisible(false);
         this.menuList.setFocus(false);
      }

      // State 0 gives keys back to the option buttons.
      this.screenState = 0;
      this.markDirty();
   }

   private int optionCount() {
      return this.options == null ? 0 : this.options.length;
   }

   private void layout() {
      int textWidth = MainCanvas.screenWidth - 20;
      Vector rows = new Vector();
      String[] paragraphs = StringUtil.splitLines(this.message);
      for (int p = 0; paragraphs != null && p < paragraphs.length; ++p) {
         String rest = paragraphs[p];
         // Each paragraph is split greedily. cut shrinks until the prefix fits, then moves back to
         // the last space at or before it. cut never goes below 1, so each pass removes at least
         // one character, and the loop ends even when one character is wider than the text width.
         while (FontHolder.normalFont.stringWidth(rest) > textWidth) {
            int cut = rest.length() - 1;
            while (cut > 1 && FontHolder.normalFont.stringWidth(rest.substring(0, cut)) > textWidth) {
               --cut;
            }

            int space = rest.lastIndexOf(' ', cut);
            if (space > 0) {
               cut = space;
            }

            rows.addElement(rest.substring(0, cut));
            rest = rest.substring(cut).trim();
         }

         rows.addElement(rest);
      }

      this.lines = new String[rows.size()];
      rows.copyInto(this.lines);
      int lineHeight = FontHolder.normalFont.getHeight() + 2;
      this.boxWidth = MainCanvas.screenWidth - 10;
      // With a normal font height of 12 and 3 lines, the height is 3 * 14 + 10 = 52. A bold font
      // of height 12 adds 22 for the buttons, giving 74.
      this.boxHeight = this.lines.length * lineHeight + 10;
      if (this.optionCount() > 0) {
         this.boxHeight += FontHolder.boldFont.getHeight() + 10;
      }

      this.boxX = 5;
      // The box is centred in the area above the soft keys and pinned to the top when it is taller
      // than that area.
      this.boxY = (MainCanvas.screenHeight - BaseCanvas.softKeyHeight - this.boxHeight) / 2;
      if (this.boxY < 0) {
         this.boxY = 0;
      }
   }

   private void runOption(int index) {
      // Any index without an action closes the dialog without running anything. This covers
      // indexes out of range, a missing actions array and the -1 passed by the right soft key.
      if (index >= 0 && index < this.optionCount() && this.actions != null && index < this.actions.length && this.actions[index] != null) {
         this.actions[index].run();
      } else {
         MainCanvas.closeCurrentScreen();
      }
   }

   public void onKeyPress(int keyCode) {
      // State 4 hands every key to the menu list, leaving the buttons untouched.
      if (this.screenState == 4 && this.menuList != null) {
         this.menuList.handleKey(keyCode);
         this.markDirty();
         return;
      }

      int count = this.optionCount();
      if (count == 0) {
         // Without options, the right soft key always closes the dialog, and -5 or -6 close it
         // only when type is not 0. A type-0 message therefore stays open until code or the right
         // soft key closes it.
         if (keyCode == -7 || (this.type != 0 && (keyCode == -5 || keyCode == -6))) {
            MainCanvas.closeCurrentScreen();
         }

         return;
      }

      // Keys -3 and -1 step back and -4 and -2 step forward, both wrapping around. With 3 options,
      // stepping back from 0 gives (0 + 2) % 3 = 2.
      if (keyCode == -3 || keyCode == -1) {
         this.selected = (this.selected + count - 1) % count;
      } else if (keyCode == -4 || keyCode == -2) {
         this.selected = (this.selected + 1) % count;
      } else if (keyCode == -5) {
         this.runOption(this.selected);
      } else if (keyCode == -6) {
         // The left soft key runs the first option whatever is selected.
         this.runOption(0);
      } else if (keyCode == -7) {
         // The right soft key runs the last option when there are at least two. With only one
         // option, it passes -1, so runOption closes the dialog instead of running it.
         this.runOption(count > 1 ? count - 1 : -1);
      } else if (keyCode >= Canvas.KEY_NUM1 && keyCode < Canvas.KEY_NUM1 + count) {
         // Number keys map from KEY_NUM1: key 1 runs option 0, and keys past the option count are
         // ignored.
         this.runOption(keyCode - Canvas.KEY_NUM1);
      }

      this.markDirty();
   }

   public void onKeyRepeat(int keyCode) {
   }

   public void onPointerPressed(int x, int y) {
      int count = this.optionCount();
      int buttonTop = this.boxY + this.boxHeight - FontHolder.boldFont.getHeight() - 8;
      if (count > 0 && y >= buttonTop && y <= this.boxY + this.boxHeight && x >= this.boxX && x < this.boxX + this.boxWidth) {
         // The button is found from the tap's x position. With boxWidth 100, 3 options and x -
         // boxX = 70, (70 * 3) / 100 = 2 selects the third button.
         this.selected = (x - this.boxX) * count / this.boxWidth;
         this.markDirty();
      } else if (y >= MainCanvas.screenHeight - BaseCanvas.softKeyHeight) {
         // Taps on the soft-key bar act as the left or right soft key, depending on which half of
         // the screen they land in.
         this.onKeyPress(x < MainCanvas.screenWidth / 2 ? -6 : -7);
      }
   }

   public void onPointerReleased(int x, int y) {
      int count = this.optionCount();
      int buttonTop = this.boxY + this.boxHeight - FontHolder.boldFont.getHeight() - 8;
      // The option runs only if the release lands on the button that the press selected, so
      // sliding off that button cancels.
      if (count > 0 && y >= buttonTop && y <= this.boxY + this.boxHeight && x >= this.boxX && x < this.boxX + this.boxWidth && this.selected == (x - this.boxX) * count / this.boxWidth) {
         this.runOption(this.selected);
      }
   }

   public void onPointerDragged(int x, int y) {
   }

   /**
    * Counts the dialog's idle time; a dialog given a timeout closes itself when it runs out.
    */
   public void tick() {
      if (this.idleTimeout != Integer.MAX_VALUE) {
         // Each tick adds 50, so a timeout of 3000 closes the dialog on the 60th tick.
         this.idleTicks += 50;
         if (this.idleTicks >= this.idleTimeout) {
            this.idleTimeout = Integer.MAX_VALUE;
            MainCanvas.closeCurrentScreen();
         } else if (idleStep > 0 && this.idleTicks % idleStep < 50) {
            this.repaintMode = 2;
         }
      }
   }

   public void markDirty() {
      this.repaintMode = 1;
   }

   public void paintAll(Graphics g) {
      this.paintOverlay(g);
   }

   public void paintOverlay(Graphics g) {
      g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      MainCanvas.drawGradientRows(g, this.boxX, this.boxY, this.boxWidth, this.boxHeight, 70, 60);
      MainCanvas.drawShadowBox(g, 40, this.boxX, this.boxY, this.boxWidth, this.boxHeight, 1);
      int lineHeight = FontHolder.normalFont.getHeight() + 2;
      FontHolder.normalFont.setColor(0);
      for (int i = 0; i < this.lines.length; ++i) {
         FontHolder.normalFont.drawString(g, this.lines[i], MainCanvas.screenWidth / 2, this.boxY + 5 + i * lineHeight, 1);
      }

      FontHolder.normalFont.reset();
      int count = this.optionCount();
      if (longIdle && this.idleTimeout != Integer.MAX_VALUE) {
         // Integer division truncates: with a timeout of 3000 and 1250 ticks counted, this shows
         // 1.
         int remaining = (this.idleTimeout - this.idleTicks) / 1000;
         FontHolder.normalFont.drawString(g, String.valueOf(remaining), this.boxX + this.boxWidth - 4, this.boxY + 2, 2);
      }

      if (count > 0) {
         // Buttons share the box width equally. The selected button is not highlighted while the
         // menu list has the keys (state 4).
         int buttonWidth = this.boxWidth / count;
         int buttonTop = this.boxY + this.boxHeight - FontHolder.boldFont.getHeight() - 8;
         for (int i = 0; i < count; ++i) {
            int buttonX = this.boxX + i * buttonWidth;
            if (i == this.selected && this.screenState != 4) {
               MainCanvas.drawGlowBox(g, 40, buttonX + 2, buttonTop, buttonWidth - 4, FontHolder.boldFont.getHeight() + 6, 1);
               FontHolder.boldFont.setColor(16777215);
            } else {
               MainCanvas.drawRoundedBox(g, MainCanvas.gradientPalette[30], buttonX + 2, buttonTop, buttonWidth - 4, FontHolder.boldFont.getHeight() + 6, 1);
               FontHolder.boldFont.setColor(0);
            }

            FontHolder.boldFont.drawString(g, this.options[i], buttonX + buttonWidth / 2, buttonTop + 3, 1);
         }

         FontHolder.boldFont.reset();
      }

      if (this.screenState == 4 && this.menuList != null) {
         this.menuList.paint(g);
      }
   }

   public void dispose() {
      // The references are dropped so that a closed dialog no longer holds its actions or list.
      this.actions = null;
      this.options = null;
      this.menuList = null;
   }
}
