package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A game opened from the game box (MainCanvas.gameScreen): its name while the game server,
 * which is not part of this program, would run it. Its option closes it.
 */
public class GameScreen extends BaseCanvas {
   private GameInfo game;

   /**
    * game must not be null; paint reads its name.
    */
   public GameScreen(GameInfo game) {
      this.game = game;
      this.addItem(new MenuItem(Strings.getInstance().close, new Action() {
         public void run() {
            MainCanvas.hideGameBox();
         }
      }));
   }

   /**
    * Title at the top centre, wait text mid-screen; each shared font is reset right after use.
    */
   protected void paint(Graphics g) {
      super.paint(g);
      FontHolder.titleFont.setColor(0);
      FontHolder.titleFont.drawString(g, this.game.name, MainCanvas.screenWidth / 2, 10, 1);
      FontHolder.titleFont.reset();
      FontHolder.normalFont.setColor(0);
      FontHolder.normalFont.drawString(g, Strings.getInstance().gameWaitText, MainCanvas.screenWidth / 2, MainCanvas.screenHeight / 2, 1);
      FontHolder.normalFont.reset();
   }
}
