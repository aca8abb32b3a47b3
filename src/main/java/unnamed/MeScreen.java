/*
 * Shows a scrollable page of posts for one owner, with a centred header button below the posts and
 * a title box drawn with the owner's alias. The constructor and setContent both resolve the
 * display name through the shared Settings alias tables and set the type. Both then add posts
 * through addItems, which stacks them 5 pixels apart and arms a countdown that tick uses for a
 * later repaint. appendItems inserts newer posts at the top instead, but only once posting is
 * accepted and while no session-ended panel is shown. onActivate and the static menu builders fill
 * the main and options menus from the MenuItem fields, whose actions receive this screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A personal page: the owner's posts render as ChatBubble items with the header bar placed after
 * them, and the first item gets focus when one exists.
 */
public final class MeScreen extends ScrollScreen {
   private MenuItem closeButton;
   private MenuItem chatButton;
   private MenuItem reloadButton;
   private MenuItem writeButton;
   private MenuItem aliasesButton;
   private MenuItem helpButton;
   private MenuItem ownPageButton;
   private MenuItem aliasMenuButton;
   private MenuItem hashtagMenuButton;
   private MenuItem writePostButton;
   private MenuItem extraButton;
   private MenuItem backButton;
   private MenuItem exitButton;
   private MenuItem shopButton;
   private MenuItem rateButton;
   private MenuItem nextButton;
   private MenuItem prevButton;
   private MenuItem settingsButton;
   private MenuItem menuButton;
   private MenuItem debugButton;
   private MenuItem okButton;
   public String owner = "Ola";
   /**
    * Running total of posts added by addItems and appendItems; clearItems and removeSelectedItem
    * do not lower it.
    */
   public int itemCount = 0;
   private PushButton headerBar;
   private PushButton dialogButton;
   private NoticePanel dialogPanel;
   /**
    * In onActivate, 0 and 2 offer the chat item and 1 the reload item; it is forced to 1 when the
    * owner is the logged-in user.
    */
   public short type = 1;
   /**
    * Set once the component list reaches 50 entries; the next setContent then starts again from an
    * empty list.
    */
   public boolean full = false;
   /**
    * Gate for appendItems: true from construction on an own page, and after any setContent call.
    */
   private boolean acceptsPosts = false;
   /**
    * Ticks left before a delayed invalidate; addItems sets it to 10.
    */
   private int countdown = 0;
   /**
    * Built lazily with one entry per alias key, and only when some key is non-null and non-empty;
    * until then it stays null, so later calls try again.
    */
   private MenuItem[] aliasButtons = null;
   private boolean ownPage;
   private String displayName;


   /**
    * An owner equal to the login name forces type 1 whatever type was passed, so the chat/reload
    * menu choices depend on both.
    */
   public MeScreen(String owner, boolean ownPage, short type, ChatMessage[] chats) {
      this.ownPage = ownPage;
      if(this.ownPage) {
         this.acceptsPosts = true;
      }

      if(!owner.equals(MainCanvas.loginName)) {
         this.type = type;
      } else {
         this.type = 1;
      }

      this.owner = owner;
      // The alias table maps the owner to a display name; without a match the owner is shown.
      this.displayName = findValueByKey(this.owner);
      if(this.displayName == null) {
         this.displayName = this.owner;
      }

      this.backgroundStyle = 78;
      // Width is the button-font width of the text plus 10 and height the title-font height plus
      // 6; the next lines centre it in the view.
      this.headerBar = new PushButton(Strings.getInstance().headerText, new MeHeaderAction(this), 0, 0, FontHolder.buttonFont.stringWidth(Strings.getInstance().headerText) + 10, FontHolder.titleFont.getHeight() + 6);
      this.headerBar.style = 76;
      this.headerBar.x = this.viewLeft + (this.viewWidth - this.headerBar.width) / 2;
      // The header is placed only inside addItems, so a null or empty chats array leaves the page
      // without it.
      this.addItems(chats);
      if(this.components != null && this.components.length > 0) {
         this.components[0].setFocused(true);
      }

      this.chatButton = new MenuItem(Strings.getInstance().startText, new MeChatAction(this));
      this.reloadButton = new MenuItem(Strings.getInstance().retryText, new MeReloadAction(this));
      this.closeButton = new MenuItem(Strings.getInstance().closeText, new MeCloseAction(this));
      this.writeButton = new MenuItem(Strings.getInstance().confirmText, new MeWriteAction(this));
      this.okButton = new MenuItem(Strings.getInstance().okText, new MeOkAction(this));
      this.ownPageButton = new MenuItem(Strings.getInstance().myPageText, new MeOwnPageAction(this));
      this.aliasMenuButton = new MenuItem(Strings.getInstance().aliasesText, new MeAliasMenuAction(this));
      this.hashtagMenuButton = new MenuItem(Strings.getInstance().hashtagsText, new MeHashtagMenuAction(this));
      this.writePostButton = new MenuItem(Strings.getInstance().writePostText, new MeWritePostAction(this));
      this.extraButton = new MenuItem(Strings.getInstance().moreText, new MeExtraAction(this));
      this.aliasesButton = new MenuItem(Strings.getInstance().infoText, new MeAliasesAction(this));
      // Several items start disabled; onActivate still adds them to the main menu.
      this.aliasesButton.enabled = false;
      this.helpButton = new MenuItem(Strings.getInstance().helpText, new MeHelpAction(this));
      this.helpButton.enabled = false;
      this.shopButton = new MenuItem(Strings.getInstance().shopText, new MeShopAction(this));
      this.rateButton = new MenuItem(Strings.getInstance().rateText, new MeRateAction(this));
      this.exitButton = new MenuItem(Strings.getInstance().exitText, new MeExitAction(this));
      this.backButton = new MenuItem(Strings.getInstance().backText, new MeBackAction(this));
      this.backButton.enabled = false;
      this.nextButton = new MenuItem(Strings.getInstance().nextText, new MeNextAction(this));
      this.prevButton = new MenuItem(Strings.getInstance().prevText, new MePrevAction(this));
      this.prevButton.enabled = false;
      this.settingsButton = new MenuItem(Strings.getInstance().settingsText, new MeSettingsAction(this));
      this.menuButton = new MenuItem(Strings.getInstance().postsText, new MeMenuAction(this));
      this.debugButton = new MenuItem(Strings.getInstance().debugText, new MeDebugAction(this));
      this.debugButton.enabled = false;
      // Built here so the alias menu has entries; openAliasMenu calls it again in case no alias
      // existed yet.
      this.buildAliasButtons();
   }

   protected final void tick() {
      super.tick();
      // delayed refresh after new messages were added
      if(this.countdown > 0) {
         // The repaint happens only on the tick that reaches zero, 10 ticks after addItems.
         --this.countdown;
         if(this.countdown == 0) {
            this.invalidate();
         }
      }

   }

   private void buildAliasButtons() {
      if(this.aliasButtons == null) {
         boolean found = false;
         if(Settings.aliasKeys != null && Settings.aliasKeys.length > 0) {
            for(int i = 0; i < Settings.aliasKeys.length; ++i) {
               if(Settings.aliasKeys[i] != null && Settings.aliasKeys[i] != "") {
                  found = true;
                  break;
               }
            }
         }

         if(!found) {
            return;
         }

         // The array matches aliasKeys in length and pairs index j with aliasValues[j], so
         // aliasValues must be at least as long; MeAliasAction receives j.
         this.aliasButtons = new MenuItem[Settings.aliasKeys.length];

         for(int j = 0; j < this.aliasButtons.length; ++j) {
            this.aliasButtons[j] = new MenuItem(Settings.aliasValues[j], new MeAliasAction(this, j));
         }
      }

   }

   private void addItems(ChatMessage[] chats) {
      if(chats != null && chats.length > 0) {
         for(int i = 0; i < chats.length; ++i) {
            ChatBubble component = new ChatBubble(chats[i], 1, 10, this.viewWidth - 2);
            // Odd positions drop highlighting, so posts alternate in look; of four posts, indexes
            // 1 and 3 are plain.
            if(i % 2 != 0) {
               component.highlighted = false;
            }

            this.placeItem(component);
            // Checked after each add and counting components already present, so it trips as soon
            // as the list holds 50.
            if(this.components != null && this.components.length >= 50) {
               this.full = true;
            }
         }

         this.focusIndex = 0;
         this.itemCount += chats.length;
         // The header goes last, below the posts; positions are then recomputed, scrolling stopped
         // and the scroll bar updated.
         this.placeItem(this.headerBar);
         this.layoutComponents();
         this.stopScrolling();
         this.updateScrollBar();
         this.countdown = 10;
      }

   }

   public final void appendItems(ChatMessage[] chats) {
      // New posts are ignored until posting is accepted, and while the session-ended panel is up.
      if(!this.acceptsPosts || this.dialogPanel != null) {
         return;
      }

      if(chats != null && chats.length > 0) {
         for(int i = 0; i < chats.length; ++i) {
            ChatBubble component = new ChatBubble(chats[i], 1, 10, this.viewWidth - 2);
            if(i % 2 != 0) {
               component.highlighted = false;
            }

            // Each post is inserted at index 0, so the last element of chats ends on top: [a, b]
            // gives b, a, then the older items.
            this.insertComponent(component, 0);
         }

         this.focusIndex = 0;
         this.itemCount += chats.length;
         // The component named "olaButton" is removed and the header re-added at the end, so the
         // header stays below all posts.
         this.removeComponent("olaButton");
         this.placeItem(this.headerBar);
         this.layoutComponents();
         this.stopScrolling();
         this.updateScrollBar();
      }

   }

   /**
    * Stacks components from the top. The first sits 5 pixels below viewTop plus contentTop,
    * shifted by the scroll position, and each next one sits 5 pixels below the previous bottom.
    * With the first two heights 20 and 30 and a start of y=10, this gives y=10, 35, 70.
    */
   protected final void layoutComponents() {
      int position = this.scrollPosition;
      if(this.components != null && this.components.length > 0) {
         this.components[0].y = this.viewTop + 5 + this.contentTop + position;
         if(this.components.length > 1) {
            for(int i = 1; i < this.components.length; ++i) {
               this.components[i].y = this.components[i - 1].y + this.components[i - 1].height + 5;
            }
         }
      }

      this.updateScrollBar();
   }

   public final void setContent(String owner, boolean ownPage, short type, ChatMessage[] chats) {
      this.acceptsPosts = true;
      this.ownPage = ownPage;
      // A page that reached 50 components is emptied first; otherwise the new posts go after the
      // existing ones.
      if(this.full) {
         this.clearItems();
         this.full = false;
      }

      this.owner = owner;
      this.displayName = findValueByKey(this.owner);
      if(this.displayName == null) {
         this.displayName = this.owner;
      }

      if(!owner.equals(MainCanvas.loginName)) {
         this.type = type;
      } else {
         this.type = 1;
      }

      // A null or empty chats array only updates owner, display name and type, with no repaint.
      if(chats != null && chats.length != 0) {
         this.clearFocus();
         boolean wasEmpty = false;
         if(this.components != null && this.components.length > 0) {
            // The named component is removed and focus moves to the last remaining component
            // before the new posts are added below it.
            this.removeComponent("olaButton");
            if(this.components != null && this.components.length > 0) {
               this.components[this.components.length - 1].setFocused(true);
            }
         } else {
            wasEmpty = true;
         }

         this.addItems(chats);
         // An empty page had nothing focused, so the first new component takes focus.
         if(wasEmpty) {
            this.clearFocus();
            this.components[0].setFocused(true);
         }

         this.invalidate();
      }
   }

   protected final void paintContent(Graphics graphics) {
      super.paintContent(graphics);
      // The box fits the name, the room icon and 7 pixels of spacing. It sits against the right
      // edge of the view, clamped so it never starts left of x=0.
      int widthNeeded = FontHolder.titleFont.stringWidth(this.displayName) + MainCanvas.roomIcon.getWidth() + 7;
      int left = this.viewLeft + (this.viewWidth - widthNeeded);
      if(left < 0) {
         left = 0;
      }

      graphics.setColor(16777215);
      graphics.fillRect(left - 2, 0, widthNeeded, MainCanvas.roomIcon.getHeight() + 5);
      MainCanvas.drawRoundedBox(graphics, MainCanvas.gradientPalette[60], left - 3, viewTop, widthNeeded + 2, MainCanvas.roomIcon.getHeight() + 6, 1);
      graphics.drawImage(MainCanvas.roomIcon, left, this.viewTop + 1, 0);
      FontHolder.titleFont.setStyle(1);
      FontHolder.titleFont.setColor(0);
      // The x passed is the midpoint of the box area right of the icon.
      FontHolder.titleFont.drawString(graphics, this.displayName, left + MainCanvas.roomIcon.getWidth() + (widthNeeded - MainCanvas.roomIcon.getWidth()) / 2, viewTop + MainCanvas.roomIcon.getHeight() - FontHolder.titleFont.getBaseline(), 1);
      FontHolder.titleFont.resetStyle();
      // With no components, the empty-page text goes in the middle of the view above the soft
      // keys.
      if(this.components == null || this.components.length == 0) {
         FontHolder.titleFont.setColor(0);
         FontHolder.titleFont.setStyle(1);
         FontHolder.titleFont.drawString(graphics, Strings.getInstance().emptyText, this.viewLeft + this.viewWidth / 2, viewTop + (viewHeight - BaseCanvas.softKeyHeight) / 2, 1);
      }

   }

   /**
    * Places a component 5 pixels below the current last one, or at the same top position
    * layoutComponents uses when the list is empty, then appends it.
    */
   private void placeItem(BaseComponent component) {
      if(this.components != null && this.components.length != 0) {
         component.y = this.components[this.components.length - 1].y + this.components[this.components.length - 1].height + 5;
      } else {
         component.y = this.viewTop + 5 + this.contentTop + this.scrollPosition;
      }

      this.addComponent(component);
   }

   /**
    * The main menu is rebuilt on every activation, with next offered only while a later page
    * exists and chat/reload only for unaliased peers other than the user.
    */
   protected final void onActivate(int previousWindow, int activeWindow) {
      // Reset first, so the menu holds only the items added below for this activation.
      this.mainMenu = null;
      if(Network.getInstance().pageMarks.size() > 1) {
         this.addMainMenuItem(this.nextButton);
      }

      if(!this.owner.equals(MainCanvas.loginName)) {
         if(this.type == 0 || this.type == 2) {
            if(findValueByKey(this.owner) == null) {
               this.addMainMenuItem(this.chatButton);
            }
         } else if(this.type == 1 && findValueByKey(this.owner) == null) {
            this.addMainMenuItem(this.reloadButton);
         }
      }

      this.addMainMenuItem(this.aliasesButton);
      this.addMainMenuItem(this.helpButton);
      this.addMainMenuItem(this.backButton);
      // Previous is enabled only past page 0, but it is added either way.
      this.prevButton.enabled = this.page > 0;
      this.addMainMenuItem(this.prevButton);
      this.addMainMenuItem(this.debugButton);
      super.onActivate(previousWindow, activeWindow);
   }

   /**
    * Drops all components and the session panel and scrolls back to the top; focus, itemCount and
    * full are left as they are.
    */
   private void clearItems() {
      this.dialogPanel = null;
      this.components = null;
      this.scrollPosition = 0;
      this.scrollTarget = 0;
   }

   public final void keyPressed(int key) {
      // Only when menuState is 0 are keys handled here; otherwise every key goes straight to the
      // base class.
      if(this.menuState == 0) {
         keyHandling: {
            // Keys other than -1 and -2 only trigger shortcuts and then still reach the base
            // class.
            if(key != -1 && key != -2) {
               // shortcut keys '0', '*' and '5'
               if(key == Canvas.KEY_NUM0) {
                  this.writeButton.action.run();
               } else if(key == Canvas.KEY_STAR) {
                  // '*' moves on only while more than one page mark is held, matching when
                  // onActivate offers next.
                  if(Network.getInstance().pageMarks.size() > 1) {
                     this.nextButton.action.run();
                  }
               } else if(key == Canvas.KEY_NUM5) {
                  this.closeButton.action.run();
               }
            } else {
               // up/down first scroll inside a focused message taller than the view
               this.stopScrolling();
               boolean passOn = true;
               if(this.components != null && this.components.length > 0) {
                  for(int index = 0; index < this.components.length; ++index) {
                     if(this.components[index].isFocused()) {
                        // A focused component that fits within the view height, minus the soft
                        // keys and one button-font line, needs no inner scroll, so the key passes
                        // on.
                        if(this.components[index].height <= this.viewHeight - BaseCanvas.softKeyHeight - FontHolder.buttonFont.getHeight()) {
                           break;
                        }

                        if(key == -2) {
                           // Down scrolls by 10 while the focused component's bottom, plus two
                           // font lines, reaches the soft-key line.
                           if(this.components[index].y + this.components[index].height + 2 * FontHolder.buttonFont.getHeight() >= this.viewTop + this.viewHeight - BaseCanvas.softKeyHeight) {
                              passOn = false;
                              this.scrollTarget -= 10;
                              this.applyScroll();
                              this.layoutComponents();
                              break;
                           }
                        } else {
                           // Up scrolls by 10 while the focused component's top, minus two font
                           // lines, is above the view top.
                           if(key == -1 && this.components[index].y - 2 * FontHolder.buttonFont.getHeight() < this.viewTop) {
                              passOn = false;
                              this.scrollTarget += 10;
                              this.applyScroll();
                              this.layoutComponents();
                              break;
                           }
                        }
                     }
                  }
               }

               // A key used for inner scrolling skips the base class, so focus stays on the tall
               // component.
               if(!passOn) {
                  break keyHandling;
               }
            }

            super.keyPressed(key);
         }
      } else {
         super.keyPressed(key);
      }

   }

   /**
    * Any touch stops an ongoing scroll before the base class handles it.
    */
   public final void pointerPressed(int x, int y) {
      this.stopScrolling();
      super.pointerPressed(x, y);
   }

   /**
    * Held up/down keys repeat through keyPressed, so inner scrolling continues; other keys go to
    * the base class.
    */
   public final void keyRepeated(int key) {
      if(key != -1 && key != -2) {
         super.keyRepeated(key);
      } else {
         this.keyPressed(key);
      }

   }

   /**
    * Replaces the chat with an ended notice, an optional session number notice when sessionId is
    * positive, and a back button at least two-thirds of the view wide that runs the write
    * action.
    */
   public final void showSessionEnded(int sessionId) {
      // Clearing first makes placeItem stack the panels from the top of the view.
      this.clearItems();
      // While dialogPanel is set, appendItems ignores new posts, until clearItems runs again.
      this.dialogPanel = new NoticePanel(Strings.getInstance().endedTitle, Strings.getInstance().endedMessage, this.viewWidth - 2);
      this.dialogPanel.x = 1;
      this.placeItem(this.dialogPanel);
      if(sessionId > 0) {
         NoticePanel sessionPanel;
         (sessionPanel = new NoticePanel(Strings.getInstance().sessionTitle, new StringBuffer(String.valueOf(Strings.getInstance().sessionPrefix)).append(" ").append(sessionId).append(" ").append(Strings.getInstance().sessionSuffix).toString(), this.viewWidth - 2)).x = 1;
         this.placeItem(sessionPanel);
      }

      int buttonWidth;
      // With viewWidth 240, any label narrower than 150 pixels gives a 160-pixel button.
      if((buttonWidth = FontHolder.buttonFont.stringWidth(Strings.getInstance().backText) + 10) < 2 * this.viewWidth / 3) {
         buttonWidth = 2 * this.viewWidth / 3;
      }

      this.dialogButton = new PushButton(Strings.getInstance().backText, this.writeButton.action, (this.viewWidth - buttonWidth) / 2, 0, buttonWidth, FontHolder.buttonFont.getHeight() + 6);
      this.dialogButton.style = 76;
      this.placeItem(this.dialogButton);
      this.dialogButton.setFocused(true);
      this.focusIndex = 0;
   }

   /**
    * Modal accept/cancel dialog; accept carries the timestamp, and the dialog times out after 140
    * ticks.
    */
   public static void showMessage(String text, long timestamp) {
      String[] buttons = new String[]{Strings.getInstance().acceptText, Strings.getInstance().cancelText};
      // Cancel uses the canvas's shared default listener.
      Action[] actions = new Action[]{new MessageAcceptAction(timestamp), MainCanvas.defaultListener};
      MainCanvas.showDialogWithOptions(Strings.getInstance().messageTitle, buttons, actions, 4);
      if(text != null) {
         // A null text keeps whatever text the shared dialog state already holds.
         MainCanvas.messageDialogState.setText(text);
      }

      MainCanvas.messageDialogState.modal = true;
      MainCanvas.messageDialogState.setTimeout(140);
   }

   /**
    * Removes the first focused ChatBubble and focuses whatever now sits at that index; a focused
    * header or panel is left in place.
    */
   public final void removeSelectedItem() {
      if(this.components != null && this.components.length > 0) {
         int i = 0;

         while(true) {
            if(i < this.components.length) {
               if(!this.components[i].isFocused() || !(this.components[i] instanceof ChatBubble)) {
                  ++i;
                  continue;
               }

               this.removeComponentAt(i);
               this.clearFocus();
               if(this.components != null && this.components.length > 0) {
                  this.components[i].setFocused(true);
               }

               this.layoutComponents();
               this.invalidate();
               return;
            }

            return;
         }
      }
   }

   /**
    * Case-insensitive linear search of the alias keys that returns the value at the matching
    * index. The first match wins, and null means no match or no tables.
    */
   private static String findValueByKey(String key) {
      if(Settings.aliasKeys != null && Settings.aliasValues != null) {
         for(int i = 0; i < Settings.aliasKeys.length; ++i) {
            if(key.toLowerCase().equals(Settings.aliasKeys[i].toLowerCase())) {
               return Settings.aliasValues[i];
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Writes a post on the page shown, a reply to postId when there is one: the text box opens
    * with text already typed, and OK sends the post.
    */
   public static void reply(String text, final String postId) {
      final TextInput input = new TextInput(Strings.getInstance().messageTitle, text, 0);
      input.paste = true;
      input.action = new Action() {
         public void run() {
            // Blank or whitespace-only text, or no MeScreen open at that moment, sends nothing.
            if (input.getText().trim().length() > 0 && MainCanvas.meScreen != null) {
               // The owner is read from MainCanvas.meScreen when OK is pressed, not when the box
               // opened; a missing postId is sent as an empty string.
               Network.getInstance().sendMessage(new String[]{MainCanvas.meScreen.owner, postId == null ? "" : postId}, input.getText(), (short)1);
            }
         }
      };
      input.edit();
   }

   /**
    * Exposes the private own-page flag to other classes in the package.
    */
   static boolean isOwnPage(MeScreen screen) {
      return screen.ownPage;
   }

   /**
    * Rebuilds the options menu with page actions without opening it; the extra item appears only
    * when Settings.extraEnabled is set.
    */
   static void buildPageMenu(MeScreen screen) {
      screen.optionsMenu = null;
      screen.addOptionsItem(screen.ownPageButton);
      screen.addOptionsItem(screen.aliasMenuButton);
      screen.addOptionsItem(screen.writePostButton);
      // A new camera entry is made on each build; it opens the camera and then marks the camera
      // screen as not opened from a chat.
      screen.addOptionsItem(new MenuItem(Strings.getInstance().cameraTitle, new Action() {
         public void run() {
            MainCanvas.openCamera();
            MainCanvas.cameraScreen.fromChat = false;
         }
      }));
      screen.addOptionsItem(screen.hashtagMenuButton);
      if(Settings.extraEnabled) {
         screen.addOptionsItem(screen.extraButton);
      }

   }

   /**
    * Rebuilds the options menu with close, shop, rate and OK, without opening it.
    */
   static void buildMoreMenu(MeScreen screen) {
      screen.optionsMenu = null;
      screen.addOptionsItem(screen.closeButton);
      screen.addOptionsItem(screen.shopButton);
      screen.addOptionsItem(screen.rateButton);
      screen.addOptionsItem(screen.okButton);
   }

   /**
    * Alias menu: write post, then one entry per alias except the page owner's, then
    * exit.
    */
   static void openAliasMenu(MeScreen screen) {
      screen.optionsMenu = null;
      screen.addOptionsItem(screen.writeButton);
      screen.buildAliasButtons();
      if(screen.aliasButtons != null && screen.aliasButtons.length > 0) {
         for(int i = 0; i < screen.aliasButtons.length; ++i) {
            // Owner matching here is case-sensitive, unlike findValueByKey.
            if(Settings.aliasKeys[i] != null && !screen.owner.equals(Settings.aliasKeys[i]) && screen.aliasButtons[i] != null) {
               screen.addOptionsItem(screen.aliasButtons[i]);
            }
         }
      }

      screen.addOptionsItem(screen.exitButton);
      screen.openMenu(13, -1);
   }

   /**
    * Lists, in history order and quoted, each history entry longer than one character that starts
    * with '#', then settings and posts. For example, "#news" shows as "\"#news\"", while "#" alone
    * is skipped.
    */
   static void openHashtagMenu(MeScreen screen) {
      screen.optionsMenu = null;
      if(Settings.history != null) {
         int count = Settings.history.size();

         for(int i = 0; i < count; ++i) {
            String entry;
            if((entry = (String)Settings.history.elementAt(i)) != null && entry.length() > 1 && entry.charAt(0) == '#') {
               screen.addOptionsItem(new MenuItem(new StringBuffer("\"").append(entry).append("\"").toString(), new MeHashtagAction(screen, entry)));
            }
         }
      }

      screen.addOptionsItem(screen.settingsButton);
      screen.addOptionsItem(screen.menuButton);
      screen.openMenu(13, -1);
   }
}
