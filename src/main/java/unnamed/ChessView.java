/*
 * Abstract view that paints a Piece centered in its area and lets subclasses draw the board,
 * selection, highlights, markers and labels through five hooks, all given the same drawing origin.
 * Each paint fills the background, draws the piece, runs the hooks, blinks the piece's arrow,
 * overlays a result or label box, and lists marker lines at the bottom. Key and drag input reaches
 * the InputHandler only while a handler and piece are set and the piece is active. Drag
 * coordinates are shifted into the piece's frame. setPiece grows the view to fit the piece and
 * places its bounds at the anchor, and keepInBounds re-centers the offset and clamps those bounds
 * into the view.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class ChessView extends BaseComponent {

	protected Piece piece;
	private InputHandler handler;
	private int baseWidth;
	private int baseHeight;
	private int flashTimer = 0;

	
	public final void paint(Graphics g) {
		g.setColor(0xdddddd);
		g.fillRect(x, y, width, height);
		
		if (piece != null) {
			int oldColor = g.getColor();
			// Centers the piece, minus how far its bounds sit from the view origin; with width
			// 200, piece.width 160 and bounds.x-x of 10, chessX is 40/2-10 = 10.
			int chessX = (width-piece.width)/2-(piece.bounds.x-x);
			int chessY = (height-piece.height)/2-(piece.bounds.y-y);
			piece.drawPiece(g, chessX, chessY);
			
			// Hooks run in this order, so a later one draws over an earlier one.
			drawSelection(g, chessX, chessY);
			drawBoard(g, chessX, chessY);
			drawHighlights(g, chessX, chessY);
			drawMarkers(g, chessX, chessY);
			drawLabels(g, chessX, chessY);
			
			//blink the arrow for a limited number of frames
			if (piece.arrow == null) {
				// With a timer of 30, an arrow is drawn on 30 paints (timer 29 down to 0),
				// alternating white on even counts and arrowColor on odd. The next paint clears it
				// without drawing.
				flashTimer = 30;
			} else if (flashTimer <= 0) {
				piece.arrow = null;
			} else {
				flashTimer--;
				// toScreen gives piece-relative points, so chessX and chessY are added to place
				// them in the view.
				int[] arrowStart = piece.toScreen(piece.arrow[0], piece.arrow[1]);
				int[] arrowEnd = piece.toScreen(piece.arrow[2], piece.arrow[3]);
				if (flashTimer%2 == 0) {
					g.setColor(0xffffff);
				} else {
					g.setColor(piece.arrowColor);
				}
				
				g.drawLine(arrowStart[0]+chessX, arrowStart[1]+chessY, arrowEnd[0]+chessX, arrowEnd[1]+chessY);
			}
			
			// A white win outranks a black win, and both outrank the playing label. The box is the
			// wider text plus 10 pixels, three lines tall, centered on piece.bounds' size measured
			// from the view origin. The two rectangles form a 2-pixel border.
			if (piece.whiteWon) {
				int textWidth = Math.max(FontHolder.barFont.stringWidth(Strings.getInstance().whiteResult), FontHolder.barFont.stringWidth(Strings.getInstance().whiteTitle));
				int lineHeight = FontHolder.barFont.lineHeight();
			
				g.setColor(0xc4dc6f);
				g.fillRect(x+(piece.bounds.width-textWidth-10)/2, y+(piece.bounds.height-lineHeight*3)/2, textWidth+10, lineHeight*3);
								
				g.setColor(0x000000);
				g.drawRect(x+(piece.bounds.width-textWidth-10)/2, y+(piece.bounds.height-lineHeight*3)/2, textWidth+10, lineHeight*3);
				g.drawRect(x+(piece.bounds.width-textWidth-10)/2+1, y+(piece.bounds.height-lineHeight*3)/2+1, textWidth+10-2, lineHeight*3-2);
							
				FontHolder.barFont.setStyle(Font.STYLE_PLAIN);
				FontHolder.barFont.drawText(g, Strings.getInstance().whiteTitle, x+piece.bounds.width/2, y+piece.bounds.height/2-lineHeight, 1);			
				FontHolder.barFont.drawText(g, Strings.getInstance().whiteResult, x+piece.bounds.width/2, y+piece.bounds.height/2, 1);
			} else if (piece.blackWon) {
				int textWidth = Math.max(FontHolder.barFont.stringWidth(Strings.getInstance().blackResult), FontHolder.barFont.stringWidth(Strings.getInstance().blackTitle));
				int lineHeight = FontHolder.barFont.lineHeight();
			
				g.setColor(0xc4dc6f);
				g.fillRect(x+(piece.bounds.width-textWidth-10)/2, y+(piece.bounds.height-lineHeight*3)/2, textWidth+10, lineHeight*3);
								
				g.setColor(0x000000);
				g.drawRect(x+(piece.bounds.width-textWidth-10)/2, y+(piece.bounds.height-lineHeight*3)/2, textWidth+10, lineHeight*3);
				g.drawRect(x+(piece.bounds.width-textWidth-10)/2+1, y+(piece.bounds.height-lineHeight*3)/2+1, textWidth+10-2, lineHeight*3-2);
							
				FontHolder.barFont.setStyle(Font.STYLE_PLAIN);
				FontHolder.barFont.drawText(g, Strings.getInstance().blackTitle, x+piece.bounds.width/2, y+piece.bounds.height/2-lineHeight, 1);			
				FontHolder.barFont.drawText(g, Strings.getInstance().blackResult, x+piece.bounds.width/2, y+piece.bounds.height/2, 1);
			} else if (!piece.hideLabel) {
				String status = Strings.getInstance().playingText;			
				String title = "\"" + piece.label + "\"";
				
				int textWidth = Math.max(FontHolder.barFont.stringWidth(status), FontHolder.barFont.stringWidth(title));
				int lineHeight = FontHolder.barFont.lineHeight();
			
				g.setColor(0xc4dc6f);
				g.fillRect(x+(piece.bounds.width-textWidth-10)/2, y+(piece.bounds.height-lineHeight*3)/2, textWidth+10, lineHeight*3);
								
				g.setColor(0x000000);
				g.drawRect(x+(piece.bounds.width-textWidth-10)/2, y+(piece.bounds.height-lineHeight*3)/2, textWidth+10, lineHeight*3);
				g.drawRect(x+(piece.bounds.width-textWidth-10)/2+1, y+(piece.bounds.height-lineHeight*3)/2+1, textWidth+10-2, lineHeight*3-2);
							
				FontHolder.barFont.setStyle(Font.STYLE_PLAIN);
				FontHolder.barFont.drawText(g, title, x+piece.bounds.width/2, y+piece.bounds.height/2-lineHeight, 1);			
				FontHolder.barFont.drawText(g, status, x+piece.bounds.width/2, y+piece.bounds.height/2, 1);
			}
			
			// Restores the caller's color, which the arrow and boxes changed.
			g.setColor(oldColor);
			
			// Lines stack upward from the bottom edge; with 3 items, item 0 sits 3 line heights up
			// and item 2 one line up.
			if (piece.labelsVisible && piece.markers != null) {
				int count = piece.markers.items.length;
				for (int i = 0; i < piece.markers.items.length; i++) {
					FontHolder.barFont.setStyle(Font.STYLE_PLAIN);
					FontHolder.barFont.drawText(g, piece.markers.items[i], x+3, y+height-(count-i)*FontHolder.barFont.lineHeight(), 0);
				}
			}
		}
	}
	

	public final void keyPressed(int key) {
		// The star key toggles labelsVisible of a piece that is set, and the pound key
		// cancels the handler. Both keys are still passed to the handler.
		if (key == Canvas.KEY_STAR && piece != null) {
			piece.labelsVisible = piece.labelsVisible ? false : true;
			if (piece.labelsVisible) {
				MainCanvas.addNotification(Strings.getInstance().soundOnNotice, 0);
			} else {
				MainCanvas.addNotification(Strings.getInstance().soundOffNotice, 0);
			}
		} else if (key == Canvas.KEY_POUND && handler != null) {
			handler.cancel();
		}
		
		// Star and pound are forwarded too, after their own effects.
		if (handler != null && piece != null && piece.isActive()) {
			handler.keyPressed(key);
		}
	}

	
	public final void pointerDragged(int x, int y) {
		if (handler != null && piece != null && piece.isActive()) {
			int diffX = piece.bounds.x-this.x;
			int diffY = piece.bounds.y-this.y;
			
			// Subtracts the same offset paint uses as chessX, so the handler gets piece-relative
			// coordinates.
			handler.pointerDragged(x+diffX-(width-piece.width)/2, y+diffY-(height-piece.height)/2);
		}
	}

	
	public final void pointerMoved(int x, int y) {
		if (handler != null && piece != null && piece.isActive()) {
		}
	}

	
	public final void keyReleased(int key) {
		if (handler != null && piece != null && piece.isActive()) {
			handler.keyReleased(key);
		}
	}

	
	public final void keyRepeated(int key) {
		if (handler != null && piece != null && piece.isActive()) {
			handler.keyRepeated(key);
		}
	}

	
	public final Piece getPiece() {
		return piece;
	}

	
	/**
	 * A null piece is ignored and the previous one stays.
	 */
	public final void setPiece(Piece piece) {
		if (piece == null) return;
		
		this.piece = piece;
		
		if (this.piece.bounds == null) {
			// A piece without bounds gets the view's position and construction size.
			this.piece.bounds = new Rect(x, y, baseWidth, baseHeight);
		}
		
		// The view only grows, to fit the piece plus a margin on each side; width 100, piece.width
		// 120 and margin 4 give 128.
		if (width < piece.width+2*piece.margin) {
			width = piece.width+2*piece.margin;
		}
		
		if (height < piece.height+2*piece.margin) {
			height = piece.height+2*piece.margin;
		}
		
		if (this.piece != null) {
			int refX = (width-piece.width)/2;
			int refY = (height-piece.height)/2;
					
			int[] anchorPoint = this.piece.toScreen(this.piece.anchor[0], this.piece.anchor[1]);
			Rect anchorBox = new Rect(refX+anchorPoint[0], refY+anchorPoint[1], piece.margin, piece.margin);
			// Centers the bounds on a margin-sized box at the anchor's screen point, so x =
			// anchorBox.x + (margin - bounds.width)/2.
			piece.bounds.x = anchorBox.x + (anchorBox.width-piece.bounds.width)/2;
			piece.bounds.y = anchorBox.y + (anchorBox.height-piece.bounds.height)/2;
		}
	}

	
	public ChessView(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		// The base size is kept for bounds created later in setPiece, after width and height have
		// grown.
		this.width = this.baseWidth = width;
		this.height = this.baseHeight = height;
		visible = false;
	}
	
	
	/**
	 * Each hook receives the piece's drawing origin in the view, not the view's own x and y.
	 */
	protected abstract void drawBoard(Graphics g, int x, int y);

	protected abstract void drawMarkers(Graphics g, int x, int y);

	protected abstract void drawSelection(Graphics g, int x, int y);

	protected abstract void drawLabels(Graphics g, int x, int y);

	protected abstract void drawHighlights(Graphics g, int x, int y);

	
	public final InputHandler getHandler() {
		return handler;
	}

	
	public final void setHandler(InputHandler handler) {
		this.handler = handler;
	}
	
	
	public final void keepInBounds() {
		super.keepInBounds();
		
		if (piece != null) {
			int refX = (width-piece.width)/2;
			int refY = (height-piece.height)/2;
					
			// Pushes the same centering offset that paint uses to the piece.
			piece.setOffset(refX, refY);
		}
		
		// Left and top are clamped before right and bottom. When the bounds are wider than the
		// view, the right clamp wins and bounds.x ends below x.
		if (piece.bounds.x < x)
			piece.bounds.x = x;
		
		if (piece.bounds.x+piece.bounds.width > x+width)
			piece.bounds.x = x+width-piece.bounds.width;
		
		if (piece.bounds.y < y)
			piece.bounds.y = y;
		
		if (piece.bounds.y+piece.bounds.height > y+height)
			piece.bounds.y = y+height-piece.bounds.height;
		
		if (itemSetup != null)
			itemSetup.update();
	}
	
	
	public final String getViewName() {
		return "chessView";
	}


}
