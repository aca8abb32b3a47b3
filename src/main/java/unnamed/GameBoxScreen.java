/*
 * Paints one row per game and keeps a wrapping selection moved by the up and down keys. open()
 * tells the server the chosen game's id and replaces the game box tab with a GameScreen for that
 * game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The game box tab ("gameBox"): the games the server offers, name over description. Select
 * opens the selected game; the options open it or close the box.
 */
public class GameBoxScreen extends BaseCanvas {
   GameInfo[] games;
   private int selectedIndex = 0;

   public GameBoxScreen(GameInfo[] games) {
      // A null list becomes an empty array, so open, handleKey and paint need only length checks.
      this.games = games == null ? new GameInfo[0] : games;
      this.addItem(new MenuItem(Strings.getInstance().openItemLabel, new Action() {
         public void run() {
            open();
         }
      }));
      this.addItem(new MenuItem(Strings.getInstance().close, new Action() {
         public void run() {
            MainCanvas.closeGameBox();
         }
      }));
   }

   /**
    * The game's own play is the server's: the game asked for takes the box's tab until the
    * server runs it.
    */
   private void open() {
      if (this.games.length > 0) {
         GameInfo game = this.games[this.selectedIndex];
         Network.getInstance().selectItem(game.id, (short)0);
         MainCanvas.gameScreen = new GameScreen(game);
         // Removing and re-adding the "gameBox" tab puts the game screen under this box's key
         // before it is selected. MainCanvas.gameBoxScreen is then cleared and this screen
         // disposed.
         MainCanvas.screenTabs.removeTab("gameBox");
         MainCanvas.screenTabs.addTab(MainCanvas.gameScreen, "gameBox", game.name, 9, 9, 8);
         MainCanvas.screenTabs.select("gameBox");
         MainCanvas.gameBoxScreen = null;
         this.dispose();
      }
   }

   public void handleKey(int keyCode) {
      if (keyCode == -1 && this.games.length > 0) {
         // Adding the length before subtracting keeps the index non-negative: with 3 games, up
         // from 0 gives (0 + 3 - 1) % 3 = 2, the last row.
         this.selectedIndex = (this.selectedIndex + this.games.length - 1) % this.games.length;
      } else if (keyCode == -2 && this.games.length > 0) {
         this.selectedIndex = (this.selectedIndex + 1) % this.games.length;
      } else if (keyCode == -5) {
         this.open();
      } else {
         super.handleKey(keyCode);
      }

      // Every key, including those passed to the base class, ends in invalidate so the screen is
      // redrawn.
      this.invalidate();
   }

   protected void paint(Graphics g) {
      // A row holds a bold name line and a normal description line plus 6 pixels of padding. Row i
      // starts at i * row from the top, with no scroll offset.
      int row = FontHolder.boldFont.getHeight() + FontHolder.normalFont.getHeight() + 6;
      g.setColor(MainCanvas.gradientPalette[70]);
      g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
      for (int i = 0; i < this.games.length; ++i) {
         int y = i * row;
         if (i == this.selectedIndex) {
            MainCanvas.drawGlowBox(g, 40, 0, y, MainCanvas.screenWidth, row, 1);
         }

         FontHolder.boldFont.setColor(0);
         FontHolder.boldFont.drawString(g, this.games[i].name, 4, y + 2, 0);
         FontHolder.normalFont.setColor(0);
         FontHolder.normalFont.drawString(g, this.games[i].description, 4, y + 4 + FontHolder.boldFont.getHeight(), 0);
      }

      // Both shared fonts were given colour 0 above and are set back here, since other screens
      // draw with the same instances.
      FontHolder.boldFont.reset();
      FontHolder.normalFont.reset();
   }
}
