/*
 * Keeps the list of open chats, in which each open chat has a ChatState in chats and an entry in
 * chatMenu, added and removed together. Opening a chat preloads stored history. Incoming private,
 * conference and public room messages go to the newest matching state, and that chat is marked as
 * having a new message unless the visible chat window already shows it. Closing a chat tells the
 * network to leave its room or conference, removes it from both lists and drops the chat window if
 * it showed that contact. Most lookups scan chats from the end, so the newest match wins.
 */
package unnamed;

import java.util.Vector;

public class ChatScreen extends BaseCanvas {

    public Menu chatMenu;
    /**
     * One ChatState per open chat, in the order opened; lookups walk from the last element back.
     */
    private Vector chats = new Vector();
    private MenuItem itemChatMenu;
    private MenuItem itemChatDelete;
    private MenuItem itemChatBack;
    private MenuItem itemChatOptions;
    /**
     * Row pitch: the normal font height plus 5 pixels of spacing.
     */
    protected int rowHeight = FontHolder.normalFont.getHeight() + 5;

    public ChatScreen() {
        screenState = 1;
        chatMenu = new Menu(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        chatMenu.setTitle(Strings.getInstance().chatsTitle);
        setMenu(chatMenu);
        chatMenu.setFocus(true);
        itemChatMenu = new MenuItem(Strings.getInstance().chatMenuLabel, new OpenMainMenuHandler(this));
        this.itemChatDelete = new MenuItem(Strings.getInstance().chatDeleteLabel, new CloseSelectedChatHandler(this));
        this.itemChatBack = new MenuItem(Strings.getInstance().backLabel, new PreviousTabHandler(this));
        this.itemChatOptions = new MenuItem(Strings.getInstance().optionsLabel, new OpenSettingsHandler(this));
        // With closesMenu false the popup draws this item with a > marker and stays open after
        // running it.
        this.itemChatOptions.closesMenu = false;
    }

    /**
     * Rebuilds the soft key items on every call. A chat entry with options gets options, menu and
     * delete; an entry with null or empty options gets only options and back.
     */
    protected final void showMenu(int x, int y) {
        this.clearMenu();
        if(this.chatMenu.getModel().getCurrent().getOptions() != null && this.chatMenu.getModel().getCurrent().getOptions().length != 0) {
            this.addItem(this.itemChatOptions);
            this.addItem(this.itemChatMenu);
            this.addItem(this.itemChatDelete);
        } else {
            this.addItem(this.itemChatOptions);
            this.addItem(this.itemChatBack);
        }

        super.showMenu(x, y);
    }

    /**
     * Clears the new-message flag only while the chat list lacks focus; a zero flag is left as it
     * is.
     */
    private void resetNoticeFlag() {
        if(MainCanvas.newMessageFlag > 0 && !this.chatMenu.hasFocus()) {
            MainCanvas.newMessageFlag = 0;
        }

    }

    /**
     * Creates the chat's state and entry once, then optionally shows it. The argument is cast to
     * ChatContact, so any other Chatable type throws here.
     */
    public final void openChat(Chatable chatable, boolean showWindow) {
        HistoryEntry[] history;
        if(!this.chatMenu.getModel().contains((ChatContact) chatable)) {
            this.chatMenu.addEntry(chatable);

            // A failed refresh is ignored; the entry stays added either way.
            try {
                this.chatMenu.refresh();
            } catch (Throwable e) {
                ;
            }

            ChatState state = new ChatState((ChatContact) chatable, true);
            // History is replayed only when enabled. Direction 0 becomes a type 0 message from me,
            // any other direction a type 1 message from the stored sender, and null slots are
            // skipped. The type 7 end note is added whenever an array came back, even an empty
            // one.
            if(Settings.historyEnabled) {
                history = HistoryStore.getInstance().getHistory(state.contact.getUserId());
                if(history != null) {
                    for(int i = 0; i < history.length; ++i) {
                        if(history[i] != null) {
                            if(history[i].getDirection() == 0) {
                                state.addMessage(history[i].getText(), 0, "me");
                            } else {
                                state.addMessage(history[i].getText(), 1, history[i].getSender());
                            }
                        }
                    }

                    state.addMessage(Strings.getInstance().historyEndNote, 7, "");
                }
            }

            this.chats.addElement(state);
            // Only protocol 0 chats ask the network for user info when opened.
            if(state.contact.getProtocol() == 0) {
                Network.getInstance().requestUserInfo(state.contact.getUserId(), state.contact.getProtocol());
            }
        }

        // Runs whether or not the chat was already open: the newest state equal to the argument is
        // shown in the chat window, and nothing is shown if none matches.
        if(showWindow) {
            for(int i = this.chats.size() - 1; i >= 0; --i) {
                ChatState state;
                if((state = (ChatState) this.chats.elementAt(i)).contact.equals(chatable)) {
                    MainCanvas.chatWindowScreen.show(state);
                    break;
                }
            }
        }

    }

    /**
     * Adds the chat and replays history exactly as openChat does, but without refreshing chatMenu
     * and without showing any window.
     */
    public final void openChatQuietly(Chatable chatable, boolean showWindow) {
        HistoryEntry[] history;
        if(!this.chatMenu.getModel().contains((ChatContact) chatable)) {
            this.chatMenu.addEntry(chatable);
            ChatState state = new ChatState((ChatContact) chatable, true);
            if(Settings.historyEnabled) {
                history = HistoryStore.getInstance().getHistory(state.contact.getUserId());
                if(history != null) {
                    for(int i = 0; i < history.length; ++i) {
                        if(history[i] != null) {
                            if(history[i].getDirection() == 0) {
                                state.addMessage(history[i].getText(), 0, "me");
                            } else {
                                state.addMessage(history[i].getText(), 1, history[i].getSender());
                            }
                        }
                    }

                    state.addMessage(Strings.getInstance().historyEndNote, 7, "");
                }
            }

            this.chats.addElement(state);
            if(state.contact.getProtocol() == 0) {
                Network.getInstance().requestUserInfo(state.contact.getUserId(), state.contact.getProtocol());
            }
        }

    }

    /**
     * Protocol 0 looks the sender up in the ola list; every other protocol uses the Yahoo list.
     */
    public final void onMessageReceived(ChatMessage message, short protocol) {

        ChatContact contact;
        if(protocol == 0) {
            contact = (ChatContact) MainCanvas.olaListScreen.getContactList().findById(message.getSender());
        } else {
            contact = (ChatContact) MainCanvas.yahooScreen.getContactList().findById(message.getSender());
        }

        // An unknown sender gets a placeholder contact whose account, display name, status text
        // and user id all equal the sender id, tagged with the given protocol.
        if(contact == null) {
            contact = new ChatContact();
            contact.setAccount(message.getSender());
            contact.setDisplayName(message.getSender());
            contact.setStatusText(message.getSender());
            contact.setUserId(message.getSender());
            contact.setIcon(-11);
            contact.setProtocol(protocol);
        }

        BuddyListForm.openItem(contact, false);

        ChatState state;
        // The newest chat with the same protocol and account takes the message; when none matches,
        // the message is not stored here.
        for(int i = this.chats.size() - 1; i >= 0; --i) {
            if((state = (ChatState) this.chats.elementAt(i)).contact.getProtocol() == protocol && state.contact.getAccount().equals(message.getSender())) {
                state.setLastActivity(System.currentTimeMillis());
                ChatNotice notice;
                // addMessage may return null, in which case no time is set; otherwise the notice
                // takes the message's own time.
                if((notice = state.addMessage(message.getText(), 1, message.getSender())) != null) {
                    notice.setTime(message.getTime());
                }

                // With no chat window the chat is marked. The status check means a chat already at
                // -1 neither raises the flag nor notifies the model again.
                if(MainCanvas.chatWindowScreen == null) {
                    if(state.contact.status != -1) {
                        state.contact.status = -1;
                        MainCanvas.newMessageFlag = 1;
                        this.chatMenu.getModel().notifyChanged();
                    }
                } else if(MainCanvas.chatWindowScreen.visible && state.contact.getAccount().equals(MainCanvas.chatWindowScreen.contact.getAccount()) && state.contact.getProtocol() == MainCanvas.chatWindowScreen.contact.getProtocol()) {
                    // The visible window already shows this account and protocol, so only a log
                    // line is written and no mark is set.
                    Log.write(ChatScreen.class, "Khong hien thi icon co tin nhan moi");
                } else if(state.contact.status != -1) {
                    state.contact.status = -1;
                    MainCanvas.newMessageFlag = 1;
                    this.chatMenu.getModel().notifyChanged();
                }
                break;
            }
        }

    }

    /**
     * Matches by room id alone. Unlike private messages, the mark and the model notification
     * repeat on every message unless the visible window shows this chat.
     */
    public final void onConferenceMessage(String sender, long roomId, String text) {
        for(int i = this.chats.size() - 1; i >= 0; --i) {
            ChatState state;
            if((state = (ChatState) this.chats.elementAt(i)).contact.roomId == roomId) {
                state.addMessage(text, 2, sender);
                if(MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.visible && state.contact.getAccount().equals(MainCanvas.chatWindowScreen.contact.getAccount()) && state.contact.getProtocol() == MainCanvas.chatWindowScreen.contact.getProtocol()) {
                    Log.write(ChatScreen.class, "Khong hien thi icon co tin nhan moi");
                } else {
                    state.contact.status = -1;
                    MainCanvas.newMessageFlag = 1;
                    this.chatMenu.getModel().notifyChanged();
                }
                break;
            }
        }

    }

    /**
     * The room must be known to the public room screen; otherwise the message is only logged and
     * dropped.
     */
    public final void onPublicRoomMessage(long roomId, String sender, String text) {
        ItemList room;
        ChatContact chatContact;
        if((room = MainCanvas.publicRoomScreen.findRoom(roomId)) == null) {
            Log.write(ContactStore.class, "Khong tim thay room nao tuong ung");
            return;
        } else {
            chatContact = new ChatContact();
            chatContact.setDisplayName(room.getName());
            chatContact.setAccount(room.getName());
            StringBuffer buf = new StringBuffer(Strings.getInstance().roomPrefix);
            chatContact.setStatusText(buf.append(" ").append(room.getName()).toString());
            chatContact.setProtocol((short) 11);
        }

        for(int i = this.chats.size() - 1; i >= 0; --i) {
            ChatState state;
            // A public room chat is matched by protocol 11 and an account equal to the room name,
            // the same pair the contact built above carries.
            if((state = (ChatState) this.chats.elementAt(i)).contact.getProtocol() == 11 && state.contact.getAccount().equals(room.getName())) {
                state.addMessage(text, 2, sender);
                if(MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.visible && state.contact.getAccount().equals(MainCanvas.chatWindowScreen.contact.getAccount()) && state.contact.getProtocol() == MainCanvas.chatWindowScreen.contact.getProtocol()) {
                    Log.write(ChatScreen.class, "Khong hien thi icon co tin nhan moi");
                } else {
                    state.contact.status = -1;
                    MainCanvas.newMessageFlag = 1;
                    this.chatMenu.getModel().notifyChanged();
                }
                break;
            }
        }

    }

    /**
     * The shared counter rises on every call, so titles are numbered: the third call gives the
     * system chat title followed by 3. The account is c: plus the name, and the room id stays on
     * the contact so ensureChatOpen, updateChatMessage and closeChat can find it by room id.
     */
    public final void createSystemChat(String name, long roomId, String text) {
        ChatContact chatContact;
        MainCanvas.systemChatCount++;
        (chatContact = new ChatContact()).setAccount("c: " + name);
        chatContact.setDisplayName(Strings.getInstance().systemChatTitle + " " + MainCanvas.systemChatCount);
        chatContact.setStatusText(Strings.getInstance().systemChatTitle + " " + MainCanvas.systemChatCount);
        chatContact.setUserId(name);
        chatContact.setIcon(-10);
        chatContact.roomId = roomId;
        MainCanvas.openChatWindow();
        this.chatMenu.addEntry(chatContact);
        ChatState state;
        (state = new ChatState(chatContact, true)).addMessage(text, 5, "");
        this.chats.addElement(state);
        MainCanvas.chatWindowScreen.show(state);
        MainCanvas.popScreen();
    }

    /**
     * Shows an alert and stops if any open chat already has this room id. Otherwise it opens a
     * system chat whose first message is the joined text plus the room name.
     */
    public final void ensureChatOpen(String roomName, long roomId, short protocol) {
        for(int i = this.chats.size() - 1; i >= 0; --i) {
            ChatState state;
            if((state = (ChatState) this.chats.elementAt(i)).contact.roomId == roomId) {
                MainCanvas.showAlert(Strings.getInstance().chatAlreadyOpenText);
                return;
            }
        }

        // For roomName lobby the text is the joined text, a space, then lobby.
        String text = new StringBuffer(Strings.getInstance().joinedRoomText).append(" ").append(roomName).toString();
        this.createSystemChat(roomName, roomId, text);
    }

    /**
     * Appends to the newest chat with this room id, a message of the given type. No chat is
     * created when none matches.
     */
    public final void updateChatMessage(long roomId, String sender, int type, String text) {
        for(int i = this.chats.size() - 1; i >= 0; --i) {
            ChatState state;
            if((state = (ChatState) this.chats.elementAt(i)).contact.roomId == roomId) {
                state.addMessage(text, type, sender);
                break;
            }
        }

    }

    /**
     * Does nothing at all when no chats are open, not even the network leave.
     */
    public final void closeChat(ChatContact contact) {
        if(this.chats != null && this.chats.size() != 0) {
            // A nonzero room id leaves that room; otherwise protocol 11 leaves a conference whose
            // id is parsed from idText, which must then be a decimal long. This step runs before,
            // and whether or not, a matching state is found.
            if(contact.roomId != 0L) {
                Network.getInstance().leaveRoom(contact.roomId, contact.getProtocol());
            } else if(contact.getProtocol() == 11) {
                Network.getInstance().leaveConference(Long.parseLong(contact.idText), (short) 0);
            }

            for( int i = this.chats.size() - 1; i >= 0; --i) {
                ChatState state;
                ChatContact current;
                if((current = (state = (ChatState) this.chats.elementAt(i)).contact).equals(contact)) {
                    // If the chat window shows this contact, its tab is removed and the reference
                    // cleared, so later code sees no window.
                    if(MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.equals(current)) {
                        MainCanvas.screenTabs.removeTab("chatWindow");
                        MainCanvas.chatWindowScreen = null;
                    }

                    // The open chats tab is selected for every closed chat, whether or not the
                    // window was dropped.
                    MainCanvas.screenTabs.select("curtChats");
                    if((state = (ChatState) this.chats.elementAt(i)).notice != null) {
                        state.notice = null;
                    }

                    // State and menu entry are removed together to keep both lists in step; the
                    // argument contact gets status -99.
                    this.chats.removeElementAt(i);
                    contact.status = -99;
                    this.chatMenu.removeEntry(contact);

                    try {
                        this.chatMenu.refresh();
                    } catch (Throwable e) {
                        ;
                    }

                    // Only the first match from the end is closed.
                    return;
                }
            }

        }
    }

    /**
     * Closes every chat of this protocol without telling the network. Walking from the end keeps
     * the indices still to visit valid while removeElementAt shifts later elements down.
     */
    public final void closeChatsOfType(short type) {
        if(this.chats != null && this.chats.size() != 0) {
            for(int i = this.chats.size() - 1; i >= 0; --i) {
                ChatContact contact;
                ChatState state;
                if((state = (ChatState) this.chats.elementAt(i)).contact.getProtocol() == type) {
                    contact = state.contact;
                    if(MainCanvas.chatWindowScreen != null && MainCanvas.chatWindowScreen.contact.equals(contact)) {
                        MainCanvas.screenTabs.removeTab("chatWindow");
                        MainCanvas.chatWindowScreen = null;
                    }

                    if((state = (ChatState) this.chats.elementAt(i)).notice != null) {
                        state.notice = null;
                    }

                    this.chats.removeElementAt(i);
                    contact.status = -99;
                    this.chatMenu.removeEntry(contact);
                }
            }

            // One refresh after all removals; a refresh failure is ignored.
            try {
                this.chatMenu.refresh();
            } catch (Throwable e) {
                ;
            }

            this.resetNoticeFlag();
            // Closing protocol 1 chats also clears the splash-shown flag.
            if(type == 1) {
                MainCanvas.splashShown = false;
            }

        }
    }

    /**
     * Returns the newest chat whose contact has this protocol and user id, or null when none
     * matches or no chats are open.
     */
    public final ChatState findChat(String userId, short protocol) {
        if(this.chats != null && this.chats.size() != 0) {
            for(int i = this.chats.size() - 1; i >= 0; --i) {
                ChatContact contact;
                if((contact = ((ChatState) this.chats.elementAt(i)).contact).getProtocol() == protocol && contact.getUserId().equals(userId)) {
                    return (ChatState) this.chats.elementAt(i);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Static access to the private resetNoticeFlag for callers outside this class.
     */
    static void clearNoticeFlag(ChatScreen screen) {
        screen.resetNoticeFlag();
    }
}
