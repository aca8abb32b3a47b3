package unnamed;

/**
 * Texts shown by the program. Language 0 is English (the default), language 1 is Vietnamese.
 */
public class Strings {

    private static Strings instance = null;

    public String acceptText;
    public String backLabel;
    public String backText;
    public String blackResult;
    public String blackTitle;
    public String browserTitle;
    public String callConfirm;
    public String cameraErrorText;
    public String cameraTitle;
    public String cancel;
    public String cancelLabel;
    public String cancelText;
    public String captureLabel;
    public String captureMode0Name;
    public String captureMode1Name;
    public String captureMode2Name;
    public String captureMode3Name;
    public String captureModeFailedPrefix;
    public String captureModeSwitchText;
    public String chargeNotice;
    public String chatAlreadyOpenText;
    public String chatDeleteLabel;
    public String chatLabel;
    public String chatMenuLabel;
    public String chatsTitle;
    public String chatWindowTitle;
    public String close;
    public String closeText;
    public String confirmLabel;
    public String confirmNotice;
    public String confirmText;
    public String confirmTitle;
    public String debugText;
    public String defaultText;
    public String emptyText;
    public String endedMessage;
    public String endedTitle;
    public String exitText;
    public String extraText;
    public String firstButtonLabel;
    public String friendsLabel;
    public String gameBoxTitle;
    public String groupProfileLabel;
    public String headerText;
    public String helpLabel;
    public String helpText;
    public String historyEndNote;
    public String infoMessage;
    public String infoText;
    public String joinedRoomText;
    public String joinRoomPrompt;
    public String loading;
    public String loadingState;
    public String logoutLabel;
    public String meLabel;
    public String menuText;
    public String meScreenTitle;
    public String messageSent;
    public String messageTitle;
    public String newChatNotice;
    public String nextText;
    public String ok;
    public String okText;
    public String olaListTitle;
    public String openFeedLabel;
    public String openLabel;
    public String openLinkLabel;
    public String openLinkPrompt;
    public String optionsLabel;
    public String pageProfileLabel;
    public String pagingEntryName;
    public String photoBoxTitle;
    public String photoDetailTitle;
    public String prevText;
    public String primaryText;
    public String profileLabel;
    public String profileTitle;
    public String publicRoomTitle;
    public String quaternaryText;
    public String rateText;
    public String recentChatsTitle;
    public String retakeLabel;
    public String retryText;
    public String roomLabel;
    public String roomPrefix;
    public String roomUnavailableText;
    public String savedMessage;
    public String secondaryText;
    public String secondButtonLabel;
    public String sendingMessage;
    public String servicesLabel;
    public String sessionPrefix;
    public String sessionSuffix;
    public String sessionTitle;
    public String settingsLabel;
    public String settingsText;
    public String setupLabel;
    public String shopText;
    public String signingInText;
    public String snapshotFailedText;
    public String soundLabel;
    public String soundOffNotice;
    public String soundOnNotice;
    public String startText;
    public String statusPopupTitle;
    public String systemChatTitle;
    public String tertiaryText;
    public String unreadNotice;
    public String uploadingText;
    public String viewImageTitle;
    public String vipResultMessage;
    public String waitText;
    public String welcomeText;
    public String whiteResult;
    public String whiteTitle;
    public String yahooListTitle;

    /** Names of the message types, indexed by message type. */
    public String[] messageTypeNames;

    private Strings() {
        setEnglish();
    }

    public static Strings getInstance() {
        if (instance == null) {
            instance = new Strings();
        }
        return instance;
    }

    /**
     * Switches every text to the given language: 1 is Vietnamese, any other value English.
     */
    public static void setLanguage(int language) {
        if (language == 1) {
            getInstance().setVietnamese();
        } else {
            getInstance().setEnglish();
        }
    }

    private void setEnglish() {
        acceptText = "Accept";
        backLabel = "Back";
        backText = "Back";
        blackResult = "Black wins";
        blackTitle = "Game over";
        browserTitle = "Browser";
        callConfirm = "Do you want to make this call?";
        cameraErrorText = "Cannot open the camera";
        cameraTitle = "Camera";
        cancel = "Cancel";
        cancelLabel = "Cancel";
        cancelText = "Cancel";
        captureLabel = "Capture";
        captureMode0Name = "Default mode";
        captureMode1Name = "Mode 1";
        captureMode2Name = "Mode 2";
        captureMode3Name = "Mode 3";
        captureModeFailedPrefix = "Capture failed in ";
        captureModeSwitchText = ", switched to ";
        chargeNotice = "This service costs";
        chatAlreadyOpenText = "This room is already open";
        chatDeleteLabel = "Delete chat";
        chatLabel = "Chat";
        chatMenuLabel = "Menu";
        chatsTitle = "Chats";
        chatWindowTitle = "Chat";
        close = "Close";
        closeText = "Close";
        confirmLabel = "Yes";
        confirmNotice = "Are you sure?";
        confirmText = "Confirm";
        confirmTitle = "Do you want to continue?";
        debugText = "Debug";
        defaultText = "Playing";
        emptyText = "No items";
        endedMessage = "This session has ended.";
        endedTitle = "Ended";
        exitText = "Exit";
        extraText = "More";
        firstButtonLabel = "Select";
        friendsLabel = "Friends";
        gameBoxTitle = "Games";
        groupProfileLabel = "Group profile";
        headerText = "Me";
        helpLabel = "Help";
        helpText = "Help";
        historyEndNote = "--- End of history ---";
        infoMessage = "Information";
        infoText = "Info";
        joinedRoomText = "You have joined";
        joinRoomPrompt = "Do you want to join this room?";
        loading = "Loading...";
        loadingState = "Loading...";
        logoutLabel = "Log out";
        meLabel = "Me";
        menuText = "Menu";
        meScreenTitle = "Me";
        messageSent = "Message sent";
        messageTitle = "Message";
        newChatNotice = "started a new chat:";
        nextText = "Next";
        ok = "OK";
        okText = "OK";
        olaListTitle = "Buddies";
        openFeedLabel = "Open feed";
        openLabel = "Open";
        openLinkLabel = "Open link";
        openLinkPrompt = "Open link";
        optionsLabel = "Options";
        pageProfileLabel = "Page profile";
        pagingEntryName = "More...";
        photoBoxTitle = "Photos";
        photoDetailTitle = "Photo details";
        prevText = "Previous";
        primaryText = "First";
        profileLabel = "Profile";
        profileTitle = "Profile";
        publicRoomTitle = "Rooms";
        quaternaryText = "Fourth";
        rateText = "Rate";
        recentChatsTitle = "Recent chats";
        retakeLabel = "Retake";
        retryText = "Retry";
        roomLabel = "Rooms";
        roomPrefix = "Room";
        roomUnavailableText = "This room is not available";
        savedMessage = "Saved";
        secondaryText = "Second";
        secondButtonLabel = "Menu";
        sendingMessage = "Sending...";
        servicesLabel = "Services";
        sessionPrefix = "Session";
        sessionSuffix = "has ended.";
        sessionTitle = "Session";
        settingsLabel = "Settings";
        settingsText = "Settings";
        setupLabel = "Setup";
        shopText = "Shop";
        signingInText = "Signing in...";
        snapshotFailedText = "Cannot take the photo";
        soundLabel = "Sound";
        soundOffNotice = "Sound off";
        soundOnNotice = "Sound on";
        startText = "Start";
        statusPopupTitle = "Status";
        systemChatTitle = "System";
        tertiaryText = "Third";
        unreadNotice = "sent you a new";
        uploadingText = "Uploading...";
        viewImageTitle = "Image";
        vipResultMessage = "Your VIP request has been sent";
        waitText = "Please wait...";
        welcomeText = "Welcome!";
        whiteResult = "White wins";
        whiteTitle = "Game over";
        yahooListTitle = "Second list";
        messageTypeNames = new String[] {
            "message", "buzz", "photo", "video", "audio", "file",
            "link", "game invitation", "room invitation", "contact", "gift", "notice"
        };
    }

    private void setVietnamese() {
        acceptText = "Dong y";
        backLabel = "Quay lai";
        backText = "Quay lai";
        blackResult = "Den thang";
        blackTitle = "Ket thuc";
        browserTitle = "Trinh duyet";
        callConfirm = "Ban co muon goi so nay?";
        cameraErrorText = "Khong mo duoc camera";
        cameraTitle = "Camera";
        cancel = "Huy";
        cancelLabel = "Huy";
        cancelText = "Huy";
        captureLabel = "Chup";
        captureMode0Name = "Che do mac dinh";
        captureMode1Name = "Che do 1";
        captureMode2Name = "Che do 2";
        captureMode3Name = "Che do 3";
        captureModeFailedPrefix = "Chup anh loi o ";
        captureModeSwitchText = ", chuyen sang ";
        chargeNotice = "Dich vu nay co phi";
        chatAlreadyOpenText = "Phong nay dang mo";
        chatDeleteLabel = "Xoa chat";
        chatLabel = "Chat";
        chatMenuLabel = "Menu";
        chatsTitle = "Cac cuoc chat";
        chatWindowTitle = "Chat";
        close = "Dong";
        closeText = "Dong";
        confirmLabel = "Co";
        confirmNotice = "Ban co chac chan?";
        confirmText = "Xac nhan";
        confirmTitle = "Ban co muon tiep tuc?";
        debugText = "Debug";
        defaultText = "Dang choi";
        emptyText = "Khong co muc nao";
        endedMessage = "Phien nay da ket thuc.";
        endedTitle = "Ket thuc";
        exitText = "Thoat";
        extraText = "Them";
        firstButtonLabel = "Chon";
        friendsLabel = "Ban be";
        gameBoxTitle = "Tro choi";
        groupProfileLabel = "Thong tin nhom";
        headerText = "Toi";
        helpLabel = "Tro giup";
        helpText = "Tro giup";
        historyEndNote = "--- Het lich su ---";
        infoMessage = "Thong tin";
        infoText = "Thong tin";
        joinedRoomText = "Ban da vao";
        joinRoomPrompt = "Ban co muon vao phong nay?";
        loading = "Dang tai...";
        loadingState = "Dang tai...";
        logoutLabel = "Dang xuat";
        meLabel = "Toi";
        menuText = "Menu";
        meScreenTitle = "Toi";
        messageSent = "Da gui tin nhan";
        messageTitle = "Tin nhan";
        newChatNotice = "bat dau chat moi:";
        nextText = "Tiep";
        ok = "OK";
        okText = "OK";
        olaListTitle = "Ban be";
        openFeedLabel = "Mo tin RSS";
        openLabel = "Mo";
        openLinkLabel = "Mo lien ket";
        openLinkPrompt = "Mo lien ket";
        optionsLabel = "Tuy chon";
        pageProfileLabel = "Thong tin trang";
        pagingEntryName = "Xem them...";
        photoBoxTitle = "Hinh anh";
        photoDetailTitle = "Chi tiet hinh";
        prevText = "Truoc";
        primaryText = "Thu nhat";
        profileLabel = "Thong tin";
        profileTitle = "Thong tin";
        publicRoomTitle = "Phong chat";
        quaternaryText = "Thu tu";
        rateText = "Danh gia";
        recentChatsTitle = "Chat gan day";
        retakeLabel = "Chup lai";
        retryText = "Thu lai";
        roomLabel = "Phong chat";
        roomPrefix = "Phong";
        roomUnavailableText = "Phong nay khong vao duoc";
        savedMessage = "Da luu";
        secondaryText = "Thu hai";
        secondButtonLabel = "Menu";
        sendingMessage = "Dang gui...";
        servicesLabel = "Dich vu";
        sessionPrefix = "Phien";
        sessionSuffix = "da ket thuc.";
        sessionTitle = "Phien";
        settingsLabel = "Cai dat";
        settingsText = "Cai dat";
        setupLabel = "Thiet lap";
        shopText = "Cua hang";
        signingInText = "Dang dang nhap...";
        snapshotFailedText = "Khong chup duoc anh";
        soundLabel = "Am thanh";
        soundOffNotice = "Tat am thanh";
        soundOnNotice = "Bat am thanh";
        startText = "Bat dau";
        statusPopupTitle = "Trang thai";
        systemChatTitle = "He thong";
        tertiaryText = "Thu ba";
        unreadNotice = "gui cho ban";
        uploadingText = "Dang tai len...";
        viewImageTitle = "Hinh anh";
        vipResultMessage = "Yeu cau VIP da duoc gui";
        waitText = "Vui long cho...";
        welcomeText = "Chao mung ban!";
        whiteResult = "Trang thang";
        whiteTitle = "Ket thuc";
        yahooListTitle = "Danh sach 2";
        messageTypeNames = new String[] {
            "tin nhan", "buzz", "hinh anh", "video", "am thanh", "tap tin",
            "lien ket", "loi moi choi game", "loi moi vao phong", "lien he", "qua tang", "thong bao"
        };
    }
}
