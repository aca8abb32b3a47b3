/*
 * Draws and drives a numbered popup list. layout sizes and places it, and paint draws rows at the
 * same pitch that pointer hit-testing uses. Key or pointer input picks a row and arms the
 * countdown that tick turns into running the item's action. Items whose closesMenu is false carry
 * a > marker and leave the owner's menu open after running.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Popup list of MenuItems. Activation is deferred: activationDelay counts down in tick, and the
 * selected action runs when it reaches 1.
 */
public final class PopupMenu extends BaseComponent {
    /**
     * Highlighted row in items; layout and dispose reset it to 0.
     */
    private int selectedIndex;
    /**
     * 0 means idle. Keys set 3, so the action runs on the second tick; a pointer release sets 2,
     * so it runs on the next tick.
     */
    private int activationDelay = 0;
    /**
     * True between a pointer press and its release; a release with no press before it is ignored.
     */
    private boolean pressed = false;
    public  Vector items;

    public PopupMenu() {
        this.focusable = true;
    }

    public final void paint(Graphics g) {
        // Nothing is drawn for a null or empty list.
        if (this.items != null && this.items.size() > 0) {
            MainCanvas.drawGradientRows(g, this.x + 1, this.y + 1, this.width - 2, this.height - 2, 50, 70);
            MainCanvas.drawRoundedBox(g, 0, this.x, this.y, this.width, this.height, 1);
            FontHolder.normalFont.reset();
            FontHolder.boldFont.reset();

            for (int i = 0; i < this.items.size(); ++i) {
                // Rows begin 5 pixels below the top with a pitch of font height plus 5: with
                // height 15, row 2 starts at y plus 45.
                int rowY = this.y + 5 + i * (FontHolder.normalFont.getHeight() + 5);
                // Text starts 25 pixels in, leaving room for the row number.
                int textX = this.x + 10 + 14 + 1;
                if (i == this.selectedIndex) {
                    MainCanvas.drawGlowBox(g, 40, this.x + 1, rowY - 2, this.width - 2, FontHolder.boldFont.getHeight() + 4, 1);
                    MainCanvas.drawRoundedBox(g, MainCanvas.palette[20], this.x + 2, rowY - 1, this.width - 4, FontHolder.boldFont.getHeight() + 2, 1);
                    MainCanvas.drawRoundedBox(g, MainCanvas.gradientPalette[60], this.x + 1, rowY - 2, this.width - 2, FontHolder.boldFont.getHeight() + 4, 1);
                    FontHolder.boldFont.setColor(16777215);
                    // While an activation is pending the selected label is drawn one pixel lower.
                    if (this.activationDelay > 0) {
                        FontHolder.boldFont.drawString(g, ((MenuItem) this.items.elementAt(i)).label, textX, rowY + 1, 0);
                    } else {
                        FontHolder.boldFont.drawString(g, ((MenuItem) this.items.elementAt(i)).label, textX, rowY, 0);
                    }

                    // The > marker goes on items that leave the menu open.
                    if (!((MenuItem) this.items.elementAt(i)).closesMenu) {
                        FontHolder.boldFont.drawString(g, ">", this.x + this.width - 4, rowY, 2);
                    }

                    // The selected row shows its 1-based number and a dot in bold; other rows show
                    // the bare number inside a rounded box.
                    FontHolder.boldFont.drawString(g, new StringBuffer(String.valueOf(i + 1)).append(".").toString()
                            , this.x + 5 - 3 + FontHolder.boldFont.getHeight() / 2, rowY,
                            1);
                } else {
                    FontHolder.normalFont.setColor(0);
                    FontHolder.normalFont.drawString(g,
                            ((MenuItem) this.items.elementAt(i)).label, textX, rowY, 0);
                    if (!((MenuItem) this.items.elementAt(i)).closesMenu) {
                        FontHolder.normalFont.drawString(g, ">", this.x + this.width - 4, rowY, 2);
                    }

                    FontHolder.normalFont.setColor(0);
                    FontHolder.normalFont.drawString(g,
                            String.valueOf(i + 1), this.x + 5 - 3 + FontHolder.normalFont.getHeight() / 2, rowY, 1);
                    MainCanvas.drawRoundedBox(g,
                            MainCanvas.gradientPalette[50], this.x + 5 - 3, rowY - 1, FontHolder.normalFont.getHeight(),
                            FontHolder.normalFont.getHeight() + 1, 1);
                }
            }
        }

    }

    public final void tick() {
        if (this.activationDelay > 0) {
            --this.activationDelay;
        }

        // the selected item's action runs once the countdown reaches 1
        if (this.activationDelay == 1) {
            // A menu disposed while a countdown is pending runs nothing.
            if (this.items == null) {
                return;
            }

            MenuItem item = (MenuItem) this.items.elementAt(this.selectedIndex);
            if (this.items != null && item != null) {
                if (item.action != null){
                    item.action.run();
                }

                // Only items with closesMenu set close the owner's menu after running.
                if (item.closesMenu && this.owner != null){
                    this.owner.closeMenu();
                }
            }
        }

    }

    /**
     * Creates the vector on first use; duplicates are kept.
     */
    public final void addItem(MenuItem item) {
        if (this.items == null) {
            this.items = new Vector();
        }

        this.items.addElement(item);
    }

    public final String getName() {
        return "olaMenu";
    }

    public final void keyPressed(int keyCode) {
        try {
            // -1 steps to the previous index and -2 to the next, wrapping: with 4 items, -1 from 0
            // gives (0+4-1)%4 = 3. A null or empty list throws here, and the catch closes the
            // owner's menu.
            if(keyCode == -1) {
                this.selectedIndex = (this.selectedIndex + this.items.size() - 1) % this.items.size();
            } else if(keyCode == -2) {
                this.selectedIndex = (this.selectedIndex + 1) % this.items.size();
            } else if(keyCode == -4) {
                if(!((MenuItem) this.items.elementAt(this.selectedIndex)).closesMenu) {
                    this.activationDelay = 3;
                    return;
                }

            } else if(keyCode == -3) {
                if(this.owner != null) {
                    this.owner.cancelMenu();
                }

            } else if(keyCode == -5 || keyCode == -6) {
                // -5 and -6 arm activation of the selected item.
                this.activationDelay = 3;
            } else if(keyCode - 48 > 0 && keyCode - 48 <= this.items.size()) {
                // Codes from 49 pick an item by its shown number and arm it: code 51 selects index
                // 2, and codes past the item count are ignored.
                this.selectedIndex = keyCode - 48 - 1;
                this.activationDelay = 3;
            }
        } catch (Throwable e) {
            if(this.owner != null) {
                this.owner.closeMenu();
            }
        }

    }

    /**
     * Only -1 and -2 repeat, moving the selection and requesting a repaint; other repeats go to
     * the base class.
     */
    public final void keyRepeated(int keyCode) {
        if(keyCode == -1 || keyCode == -2) {
            this.keyPressed(keyCode);
            MainCanvas.requestRepaint();
        } else {
            super.keyRepeated(keyCode);
        }

    }

    /**
     * Resets the selection and drops every item, so the next use must add items again.
     */
    public final void dispose() {
        this.selectedIndex = 0;
        if(this.items != null) {
            this.items.removeAllElements();
        }

        this.items = null;
        super.dispose();
    }

    /**
     * A null or empty list leaves size and position untouched.
     */
    public final void layout(int x, int offsetX, int y, int offsetY, int gap) {
        if(this.items != null && this.items.size() > 0) {
            this.selectedIndex = 0;
            // One pitch per item plus 5: with font height 15 and 3 items, 3*20+5 = 65.
            this.height = this.items.size() * (FontHolder.normalFont.getHeight() + 5) + 5;
            this.width = 0;

            for(int i = 0; i < this.items.size(); ++i) {
                int itemWidth = FontHolder.normalFont.stringWidth(((MenuItem) this.items.elementAt(i)).label);
                // Items that keep the menu open add the width of a space and the > marker.
                if(!((MenuItem) this.items.elementAt(i)).closesMenu) {
                    itemWidth += FontHolder.normalFont.stringWidth(" >");
                }

                if(itemWidth > this.width) {
                    this.width = itemWidth;
                }
            }

            // A negative y puts the menu above the soft keys at the current screen's bottom, less
            // the gap and one pixel.
            if(y < 0) {
                this.anchorY = MainCanvas.getCurrentScreen().bottom - BaseCanvas.softKeyHeight - this.height - gap - 1;
            } else {
                this.anchorY = y;
            }

            // The menu is pulled up to end above the soft key area, then kept from starting above
            // 0; the top limit wins when the menu is taller than the space.
            if(this.anchorY + this.height > MainCanvas.screenHeight - BaseCanvas.softKeyHeight) {
                this.anchorY = MainCanvas.screenHeight - BaseCanvas.softKeyHeight - this.height;
            }

            if(this.anchorY < 0) {
                this.anchorY = 0;
            }

            this.y = this.anchorY - offsetY;
            // 34 pixels are added for padding and the number column.
            this.width = this.width + 20 + 14;
            this.anchorX = x;
            // If anchor plus width passes the screen edge, the anchor becomes screenWidth minus
            // width minus 3: with screen 240, x 230 and width 60, it becomes 177.
            if(this.anchorX + this.width > MainCanvas.screenWidth) {
                this.anchorX += MainCanvas.screenWidth - x - this.width - 3;
            }

            // The box then sits left of the anchor, its left edge at anchor minus offsetX minus
            // width.
            this.x = this.anchorX - offsetX - this.width;
        }
    }

    /**
     * A tap outside the menu cancels it. Inside, the row is the offset divided by the row pitch:
     * offset 45 with 20-pixel rows selects index 2; the padding below the last row selects
     * nothing. Activation then waits for the release.
     */
    public final void pointerPressed(int pointerX, int pointerY) {
        try {
            this.pressed = true;
            if(pointerX < this.x || pointerX > this.x + this.width || pointerY < this.y || pointerY > this.y + this.height) {
                if(this.owner != null) {
                    this.owner.cancelMenu();
                }

                return;
            }

            int row = (pointerY - this.y) / (5 + FontHolder.normalFont.getHeight());
            if(row >= this.items.size()) {
                return;
            }

            this.selectedIndex = row;
            // Integer.MAX_VALUE keeps the row highlighted, since tick cannot in practice count
            // that down to 1 before the release sets a new delay.
            this.activationDelay = Integer.MAX_VALUE;
            if(this.owner == null) {
                return;
            }

            this.owner.invalidate();
        } catch (Throwable e) {
            // Any failure, such as a null item list, closes the owner's menu.
            if(this.owner != null) {
                this.owner.closeMenu();
            }
        }

    }

    /**
     * The action fires only when the release lands inside the box on the row the press selected; a
     * release anywhere else leaves the countdown as the press set it.
     */
    public final void pointerReleased(int pointerX, int pointerY) {
        if(!this.pressed) {
            return;
        }

        this.pressed = false;
        if(pointerX >= this.x && pointerX <= this.x + this.width && pointerY >= this.y && pointerY <= this.y + this.height) {
            if(this.selectedIndex == (pointerY - this.y) / (5 + FontHolder.normalFont.getHeight())) {
                this.activationDelay = 2;
            }

        }
    }
}
