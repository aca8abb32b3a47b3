/*
 * Runs the application's single full-screen canvas. Every screen draws into a shared back buffer,
 * and a background thread ticks about every 50 ms, then asks for a repaint that copies the buffer
 * to the display. Key and pointer input go to the top dialog in activeScreen when one is shown,
 * otherwise to currentScreen. Dialogs stack in screenStack, while full screens are either switched
 * in directly or kept as named tabs on screenTabs. initialize must run first, because it creates
 * the instance, the icons, the notification queues and the settings-derived flags. showOlaList
 * must build screenTabs before any tab-based show or hide method is called.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements Runnable {
   /**
    * Passed by loadGraphic as the header argument of decodeImage, which throws IOException for any
    * header whose length is not 8.
    */
   private static byte[] PNG_SIGNATURE = new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
   /**
    * Theme base colours, indexed by themeIndex; initialize hands palette[themeIndex] to
    * buildGradientPalette. The array has 24 entries, so a stored theme index must lie in 0..23.
    */
   public static int[] palette = new int[]{10282364, 8637539, 2716161, 7198657, 6930089, 1271638, 10132122, 7171437, 3355443, 10139634, 6788075, 22015, 11918821, 9095894, 55551, 15307925, 14639459, 16711683, 16761742, 16754264, 16742400, 16700409, 16628470, 16646625};
   /**
    * pingCounter and syncCounter are advanced once per frame by run and fire at 1800 frames, which
    * is at least 90 seconds at the 50 ms frame pace.
    */
   private static int pingCounter = 0;
   private static int syncCounter = 0;
   /**
    * Frames since the back buffer was last copied to the display; paint forces a copy when this
    * reaches 40, even without needsRepaint.
    */
   private static int idleFrames = 0;
   public static int barHeight;
   /**
    * Width of one icon cell, taken as the icon strip's width divided by 11; it stays 0 if the
    * strip failed to load.
    */
   public static int bigIconCellWidth;
   public static int smallIconCellWidth;
   /**
    * slideWidth and slideShade are per-frame scratch values for the notification bar: slideWidth
    * is notifySlideX clamped to barHeight, and slideShade is notifySlideX / 2 clamped to 40.
    */
   private static int slideWidth;
   private static int slideShade;
   /**
    * initialize overwrites this start value with 1 or with the stored theme setting.
    */
   public static int themeIndex = 7;
   /**
    * Every screen paints into this off-screen image; paint then copies it to the real Graphics in
    * a single drawImage.
    */
   private static Image backBuffer;
   private static Graphics backBufferGraphics;
   public static Image optionIcon;
   public static Image optionIcon2;
   public static Image bigIcons;
   public static Image smallIcons;
   public static Image tabIcon;
   public static Image roomIcon;
   private static Image starIcon;
   public static Image clanLeaderIcon;
   public static AccountListScreen accountListScreen;
   private static SplashScreen splashScreen;
   public static SignInScreen signInScreen;
   public static BuddyListScreen olaListScreen = null;
   public static BuddyListScreen yahooScreen = null;
   /**
    * Points at whichever list (olaListScreen or yahooScreen) was last brought forward.
    */
   public static BuddyListScreen currentList = null;
   public static TabBar screenTabs = null;
   public static ChatWindowScreen chatWindowScreen;
   public static ChatScreen curtChatsScreen;
   public static ItemListScreen publicRoomScreen;
   private static ProfileScreen profileScreen;
   public static CameraCaptureScreen cameraScreen;
   private static PhotoDetailScreen photoDetailScreen;
   public static OptionsScreen optionsScreen;
   public static InfoScreen infoScreen;
   private static ImageViewScreen imageViewScreen;
   public static ChannelListScreen photoBoxScreen;
   public static GameBoxScreen gameBoxScreen;
   public static GameScreen gameScreen;
   private static HelpScreen helpScreen;
   public static MeScreen meScreen;
   private static WelcomeScreen welcomeScreen;
   /**
    * The top dialog. Input and ticks go to it only while the instance flag hasActiveScreen is also
    * true.
    */
   public static ActiveScreen activeScreen;
   private boolean hasActiveScreen = false;
   /**
    * Holds the dialogs hidden under a newer one, newest on top; pushScreen pushes, and popScreen
    * and closeCurrentScreen take from it.
    */
   private static Stack screenStack;
   private static MainCanvas instance;
   public static boolean hideStatus = false;
   /**
    * The full screen under any dialog; in the shown code it is written only by switchScreen.
    */
   static BaseCanvas currentScreen;
   /**
    * Not assigned in the shown code. The constructor sizes the back buffer from screenWidth and
    * screenHeight, so both must be set before the first getInstance or initialize.
    */
   public static int screenWidth;
   public static int screenHeight;
   private long frameStartMillis;
   private long frameEndMillis;
   public static boolean keyMappingActive = false;
   private static boolean busy;
   /**
    * Set by initialize to a value from 0 to 4. Value 2 turns on remapSoftKey, and value 3 keeps
    * key codes -6 and -7 from auto-repeating in run.
    */
   public static int vendorId = 0;
   private static String platformName = "";
   /**
    * 0 for wide screens, 1 for widths up to 200, 2 for widths from 1 to 130; value 2 selects the
    * smaller icon strips.
    */
   public static int screenSize = 0;
   /**
    * Integer.MAX_VALUE means no key is held. keyRepeatTicks is 0 when idle, becomes 1 on a press,
    * and run increments it each frame to time repeats.
    */
   public static int lastKey = Integer.MAX_VALUE;
   public static int keyRepeatTicks = 0;
   public static PopupMessage popupTextBox;
   /**
    * Tab keys; the last argument each addTab call passes equals the index of its key here, for
    * example 4 for "chatWindow" and 8 for "gameBox".
    */
   public static final String[] screenNames = new String[]{"", "olaList", "yahooList", "curtChats", "chatWindow", "publicRoom", "meScreen", "photoBox", "gameBox", ""};
   /**
    * The theme colour last given to buildGradientPalette.
    */
   private static int backgroundColor;
   /**
    * Shades of the theme colour. After buildGradientPalette, indices 1..39 run from nearly black
    * up to just below the base colour, and indices 40..78 run from just above it to nearly white.
    * Index 0 is never written there and keeps 0.
    */
   public static int[] gradientPalette = new int[79];
   /**
    * -1 when idle; vibrate sets a frame count and run stops the motor when that count reaches 0.
    */
   private static int vibrateTicks = -1;
   static ContactStore contactStore;
   /**
    * notificationQueue and notificationKinds are parallel vectors: each Notification at index i
    * has its Integer kind at the same index in notificationKinds. Both are always added and
    * removed together, and they hold at most three entries.
    */
   private static Vector notificationQueue;
   private static Vector notificationKinds;
   /**
    * notifySlideX counts the pixels by which the head notification has slid in from the right
    * edge; notifyHoldTicks counts the frames it has been held in view.
    */
   private static int notifySlideX = 0;
   private static int notifyHoldTicks = 0;
   /**
    * Recomputed from the head notification's text width when that notification starts to slide in.
    */
   private int notifyWidth = 150;
   public static int flushCounter = 0;
   public static boolean pointerSupported;
   /**
    * The hold time in frames: 40 for a lone notification, 20 while others wait.
    */
   private static int notifyMaxHold = 40;
   public static String loginName = "";
   public static ProfileCache profileCache;
   public static DialogTextState messageDialogState;
   public static DialogTextState listModelB;
   public static DataModel listModelC;
   public static DialogTextState listModelD;
   public static String statusText = "";
   public static String countryCode = "vn";
   public static boolean restorePending = false;
   public static int lastMode = 0;
   public static ListEntry[] entries;
   public static int selectedIndex = 0;
   public static int[] selectedIds;
   public static int loginAttempts = 0;
   public static int blinkTicks = 0;
   public static boolean connected = false;
   /**
    * Written by saveScreen and brought back by restoreScreen.
    */
   private static BaseCanvas savedScreen;
   protected static String sessionToken;
   public static boolean snapshotSupported = true;
   public static SmsScreen smsScreen;
   public static String pendingText = "";
   public static short listSortKey;
   public static short listFilterKey;
   public static int refreshInterval = 0;
   public static boolean soundEnabled = true;
   public static boolean vibrateEnabled = true;
   public static int mediaPollTick = 0;
   public static boolean inGameMode = false;
   public static boolean splashShown = false;
   public static boolean showTimestamps = true;
   public static boolean clockEnabled = true;
   public static String clockHour = "";
   public static String clockMinute = "";
   /**
    * updateClock reuses this Calendar and Date on every refresh instead of allocating new ones.
    */
   private static Calendar calendar = Calendar.getInstance();
   private static Date now = new Date(System.currentTimeMillis());
   /**
    * Incremented once per frame by run; updateClock refreshes only when it is a multiple of 10.
    */
   private static int frameCount;
   /**
    * leftMargin and rightMargin sit at the quarter and three-quarter points of the screen width,
    * with leftMargin raised to at least 40.
    */
   public static int leftMargin;
   public static int rightMargin;
   public static String clipboardText = "";
   public static boolean needsRepaint = true;
   public static long lastSeenTime = 0L;
   public static int retryLimit = 0;
   /**
    * Counts from 12 down to 0, one step per painted frame, while paint shakes the screen.
    */
   private int shakeTicks = 0;
   public static String gameListVersionText = "0";
   /**
    * The 1000000 default here and in initialize is put back whenever the stored value fails to
    * parse.
    */
   public static int uploadThreshold = 1000000;
   public static int maxScalePixels = 1000000;
   public static BrowserScreen browserScreen;
   public static String pendingUrl;
   /**
    * Shared dialog actions; defaultListener is also the cancel action of every two-button
    * confirmation built in this class.
    */
   public static Action defaultListener = new DismissAction(null);
   public static Action closeListener = new PromptCloseAction();
   public static int newMessageFlag = 0;
   public static int systemChatCount = 0;
   public static TextInput nameInput;
   public static SelectionList selectionList;
   public static VipOptions vipOptions;

   static {
      new Long(-1L);
      new CanvasHook();
   }

   /**
    * Needs screenWidth and screenHeight already set for the back buffer. The frame thread starts
    * last, so run never sees a half-built canvas.
    */
   protected MainCanvas() {
      this.setFullScreenMode(true);
      screenStack = new Stack();
      backBufferGraphics = (backBuffer = Image.createImage(screenWidth, screenHeight)).getGraphics();
      // Only touch devices get TabBar.autoOpenTicks set to 60 and, later in initialize, the tab
      // icon.
      if (pointerSupported = this.hasPointerEvents()) {
         TabBar.autoOpenTicks = 60;
      }

      // Example: a width of 240 gives margins 60 and 180; a width of 128 gives 32, which is raised
      // to 40, and 96.
      leftMargin = screenWidth / 4;
      rightMargin = 3 * screenWidth / 4;
      if (leftMargin < 40) {
         leftMargin = 40;
      }

      // frameCount is 0 here and 0 % 10 == 0, so the clock strings are filled before the first
      // frame.
      updateClock();
      new Thread(this).start();
   }

   /**
    * Marks dirty the screen that currently receives input, and sets needsRepaint so the next paint
    * copies the buffer even if that screen draws nothing new. getInstance may construct the canvas
    * here.
    */
   public static void requestRepaint() {
      if (getInstance().hasActiveScreen && activeScreen != null) {
         activeScreen.markDirty();
      } else if (currentScreen != null) {
         currentScreen.markDirty();
      }

      needsRepaint = true;
   }

   /**
    * Runs in a fixed order: instance, screen class, vendor, device capabilities, stores and
    * queues, icons, then settings, then the data sets. Later steps read fields set by earlier
    * ones.
    */
   public static void initialize() {
      if (instance == null) {
         instance = new MainCanvas();
      }

      busy = false;
      screenSize = 0;
      // Example: a width of 128 gives 2, 176 gives 1, and 240 gives 0. A width of 0 fails the
      // first test and passes <= 200, so it gives 1.
      if (getInstance().getWidth() > 0 && getInstance().getWidth() <= 130) {
         screenSize = 2;
      } else if (getInstance().getWidth() <= 200) {
         screenSize = 1;
      }

      platformName = System.getProperty("microedition.platform");
      // A key code of -20 for the FIRE game action is the test for vendor 2; only on vendor 2 does
      // remapSoftKey apply. A null platform property gives vendor 3 and stores the text "null".
      if (getInstance().getKeyCode(FIRE) == -20) {
         vendorId = 2;
      } else if (platformName == null) {
         vendorId = 3;
         platformName = "null";
      } else if (platformName.length() != 0) {
         // Three platform substrings are tested in order and the first match wins; a non-empty
         // name with no match gives vendor 3.
         if (platformName.indexOf("Nokia") >= 0) {
            vendorId = 0;
         } else if (platformName.indexOf("Sony") >= 0) {
            vendorId = 1;
         } else if (platformName.indexOf("RIM") >= 0) {
            vendorId = 4;
         } else {
            vendorId = 3;
         }
      } else {
         vendorId = 3;
      }

      Log.debug(MainCanvas.class, new StringBuffer("Vendor: ").append(platformName).append(" detected as ").append(String.valueOf(vendorId)).toString());
      String snapshotEncodings;
      // snapshotSupported becomes false when the property is missing or empty; otherwise it keeps
      // its true default.
      if ((snapshotEncodings = System.getProperty("video.snapshot.encodings")) == null || snapshotEncodings.length() == 0) {
         snapshotSupported = false;
      }

      String audioEncodings;
      if ((audioEncodings = System.getProperty("audio.encodings")) != null) {
         audioEncodings.length();
      }

      String videoEncodings;
      if ((videoEncodings = System.getProperty("video.encodings")) != null) {
         videoEncodings.length();
      }

      // notificationQueue and notificationKinds are created only here, so addNotificationWithKind
      // needs initialize to have run first; paint checks the queue for null.
      contactStore = new ContactStore();
      notificationQueue = new Vector();
      notificationKinds = new Vector();

      // Any failure while loading is caught and dropped, leaving the fields not yet reached null.
      // IconFallbacks.load runs only if every earlier step succeeded, and the cell widths stay 0
      // if a strip is null.
      try {
         optionIcon = loadGraphic(getInstance().getClass(), "optionicon", 272);
         optionIcon2 = loadGraphic(getInstance().getClass(), "optionicon2", 262);
         roomIcon = loadGraphic(getInstance().getClass(), "room", 301);
         starIcon = loadGraphic(getInstance().getClass(), "star", 190);
         clanLeaderIcon = loadGraphic(getInstance().getClass(), "clanleader", 156);
         if (pointerSupported) {
            tabIcon = loadGraphic(getInstance().getClass(), "tabicon", 275);
         }

         // Small screens use the medium strip as their big icons and the small strip as their
         // small icons; other screens use the big and medium strips. The numbers are exact byte
         // counts that decodeImage checks.
         if (screenSize == 2) {
            bigIcons = loadGraphic(getInstance().getClass(), "mediumicons", 8186);
            smallIcons = loadGraphic(getInstance().getClass(), "smallicons", 4955);
         } else {
            bigIcons = loadGraphic(getInstance().getClass(), "bigicons", 11607);
            smallIcons = loadGraphic(getInstance().getClass(), "mediumicons", 8186);
         }

         // Example: a strip 330 pixels wide gives cells 30 pixels wide.
         bigIconCellWidth = bigIcons.getWidth() / 11;
         bigIcons.getHeight();
         smallIconCellWidth = smallIcons.getWidth() / 11;
         IconFallbacks.load();
      } catch (Throwable ex) {
      }

      themeIndex = 1;
      // A stored value that is not a number throws NumberFormatException out of initialize, and
      // the settings after it are not read.
      if (SettingsStore.values[10] != null && SettingsStore.values[10].length() > 0) {
         themeIndex = Integer.parseInt(SettingsStore.values[10]);
      }

      // A theme index outside 0..23 throws here.
      buildGradientPalette(palette[themeIndex]);
      if (SettingsStore.values[11] != null && SettingsStore.values[11].length() > 0) {
         refreshInterval = Integer.parseInt(SettingsStore.values[11]);
      }

      // Only the exact text "0" turns sound or vibration off; a missing or other value leaves the
      // current flag as it is.
      if (SettingsStore.values[12] != null && SettingsStore.values[12].equals("0")) {
         soundEnabled = false;
      }

      if (SettingsStore.values[13] != null && SettingsStore.values[13].equals("0")) {
         vibrateEnabled = false;
      }

      // A missing value leaves showTimestamps unchanged; any value other than "0" turns it on.
      if (SettingsStore.values[15] != null) {
         if (SettingsStore.values[15].equals("0")) {
            showTimestamps = false;
         } else {
            showTimestamps = true;
         }
      }

      if (SettingsStore.values[16] != null && SettingsStore.values[16].equals("1")) {
         Strings.getInstance();
         Strings.setLanguage(1);
      }

      keyMappingActive = false;
      // keyPressed can also turn this on and persist it, the first time it sees a key code from 67
      // to 126.
      if (SettingsStore.values[22] != null && SettingsStore.values[22].equals("1")) {
         keyMappingActive = true;
      }

      Settings.compactLayout = false;
      // Entries 24, 28 and 34 are dereferenced without a null check, so SettingsStore must fill
      // them before initialize.
      if (SettingsStore.values[24].equals("0")) {
         Settings.compactLayout = true;
      }

      lastSeenTime = 0L;
      if (!SettingsStore.values[28].equals("")) {
         // A stored text that does not parse as a long falls back to 0.
         try {
            lastSeenTime = Long.parseLong(SettingsStore.values[28]);
         } catch (Throwable ex) {
            lastSeenTime = 0L;
         }
      }

      gameListVersionText = "0";
      if (!SettingsStore.values[34].equals("")) {
         gameListVersionText = SettingsStore.values[34];
      }

      uploadThreshold = 1000000;

      // Integer.parseInt throws NumberFormatException for null or non-numeric text, so both cases
      // put back the default.
      try {
         uploadThreshold = Integer.parseInt(SettingsStore.values[35]);
      } catch (Exception ex) {
         uploadThreshold = 1000000;
      }

      maxScalePixels = 1000000;

      try {
         maxScalePixels = Integer.parseInt(SettingsStore.values[36]);
      } catch (Exception ex) {
         maxScalePixels = 1000000;
      }

      retryLimit = 0;

      try {
         // A missing, empty or non-numeric entry leaves retryLimit at 0.
         if (!SettingsStore.values[29].equals("")) {
            retryLimit = Integer.parseInt(SettingsStore.values[29]);
         }
      } catch (Throwable ex) {
         retryLimit = 0;
      }

      try {
         // Any value other than "0" turns notifications on, and so does a failed read such as a
         // null entry; restoreChats below follows the same rule.
         if (SettingsStore.values[41].equals("0")) {
            Settings.notificationsEnabled = false;
         } else {
            Settings.notificationsEnabled = true;
         }
      } catch (Exception ex) {
         Settings.notificationsEnabled = true;
      }

      try {
         if (SettingsStore.values[43].equals("0")) {
            Settings.restoreChats = false;
         } else {
            Settings.restoreChats = true;
         }
      } catch (Throwable ex) {
         Settings.restoreChats = true;
      }

      try {
         // autoReconnect is the reverse case: only the exact text "1" turns it on, and anything
         // else, including a failure, leaves it off.
         if (SettingsStore.values[44].equals("1")) {
            Settings.autoReconnect = true;
         } else {
            Settings.autoReconnect = false;
         }
      } catch (Throwable ex) {
         Settings.autoReconnect = false;
      }

      try {
         // A missing or non-numeric value selects capture mode 0.
         Settings.captureMode = Integer.parseInt(SettingsStore.values[37]);
      } catch (Throwable ex) {
         Settings.captureMode = 0;
      }

      // The data sets load after the flags above have been read from SettingsStore.values.
      SettingsStore.getInstance();
      Settings.primaryData = SettingsStore.loadPrimaryData();
      SettingsStore.getInstance();
      Settings.secondaryData = SettingsStore.loadSecondaryData();
      SettingsStore.getInstance();
      SettingsStore.loadExtraData();
      // Network gets the same ContactStore that confirmOpenLink later passes to OpenUrlAction.
      Network.getInstance().setContactStore(contactStore);
   }

   /**
    * Each paint first redraws into the back buffer whatever the receiving screen marked, then
    * animates the notification bar and the blinking icons, and copies the buffer to the display
    * only when something changed or 40 idle frames have passed. Every exception is swallowed, so
    * one failing frame does not stop later ones.
    */
   public void paint(Graphics graphics) {
      try {
         if (this.hasActiveScreen && activeScreen != null) {
            // Mode 1 redraws the full screen underneath first, so the dialog is composed over a
            // fresh background; mode 2 redraws only the dialog's overlay. Either way the mode
            // resets to 0, so each request draws once.
            if (activeScreen.repaintMode == 1) {
               backBufferGraphics.setClip(0, 0, screenWidth, screenHeight);
               if (currentScreen != null) {
                  currentScreen.paintAll(backBufferGraphics);
               }

               activeScreen.paintAll(backBufferGraphics);
               activeScreen.repaintMode = 0;
               needsRepaint = true;
            } else if (activeScreen.repaintMode == 2) {
               backBufferGraphics.setClip(0, 0, screenWidth, screenHeight);
               activeScreen.paintOverlay(backBufferGraphics);
               activeScreen.repaintMode = 0;
               needsRepaint = true;
            }
         } else if (currentScreen != null) {
            if (currentScreen.repaintMode == 1) {
               backBufferGraphics.setClip(0, 0, screenWidth, screenHeight);
               currentScreen.paintAll(backBufferGraphics);
               currentScreen.repaintMode = 0;
               needsRepaint = true;
            } else if (currentScreen.repaintMode == 2) {
               backBufferGraphics.setClip(0, 0, screenWidth, screenHeight);
               currentScreen.paintOverlay(backBufferGraphics);
               currentScreen.repaintMode = 0;
               needsRepaint = true;
            }
         }

         // The head notification moves through three phases, one step per frame: it slides in 12
         // pixels at a time, is held while its overshoot creeps back one pixel per frame, then
         // slides out to the left.
         if (notificationQueue != null && notificationQueue.size() > 0) {
            if (notifySlideX == 0 && notificationQueue.elementAt(0) != null) {
               // The width is measured only while notifySlideX is 0, that is, once at the start of
               // each notification: the text width plus 30 pixels for the icon and 5 pixels of
               // padding.
               this.notifyWidth = FontHolder.barFont.stringWidth(((Notification)notificationQueue.elementAt(0)).text) + 30 + 5;
            }

            Graphics g = backBufferGraphics;
            if (notificationQueue.size() > 1) {
               notifyMaxHold = 20;
            } else {
               notifyMaxHold = 40;
            }

            // Example: notifyWidth 100 on a 240-wide screen. Slide-in takes 9 frames to reach 108.
            // The hold lasts 41 frames, because holdTicks counts 0..40 inclusive, and brings the
            // overshoot back to 100. Slide-out at 4 pixels per frame then needs 63 frames to reach
            // 350.
            if (notifySlideX >= this.notifyWidth && notifyHoldTicks <= notifyMaxHold) {
               if (notifySlideX > this.notifyWidth) {
                  --notifySlideX;
               }

               ++notifyHoldTicks;
            } else if (notifySlideX >= screenWidth - 5 && notifyHoldTicks <= notifyMaxHold) {
               if (notifySlideX > screenWidth - 5) {
                  --notifySlideX;
               }

               ++notifyHoldTicks;
            } else if (notifyHoldTicks <= notifyMaxHold) {
               notifySlideX += 12;
            } else if (notificationQueue.size() > 1 || ((Integer)notificationKinds.elementAt(0)).intValue() == 5) {
               notifySlideX += 40;
            } else {
               notifySlideX += 4;
            }

            // x is the left edge of the notification box, which moves left as notifySlideX grows.
            int x = screenWidth - notifySlideX;
            g.setColor(16643836);
            g.fillRect(x + 1, 1, this.notifyWidth - 3, barHeight - 3);
            g.setColor(backgroundColor);
            // The glow's height grows with the slide but never exceeds the bar.
            if ((slideWidth = notifySlideX) > barHeight) {
               slideWidth = barHeight;
            }

            if ((slideShade = notifySlideX / 2) > 40) {
               slideShade = 40;
            }

            // The shade index falls from 50 toward 10 as the box slides in. Example: notifySlideX
            // 24 gives slideShade 12, which is palette index 38.
            g.setColor(gradientPalette[50 - slideShade]);
            g.fillRect(0, 0, screenWidth, barHeight);
            drawGlowBox(g, 50 - slideShade, -5, 0, screenWidth + 10, slideWidth, 1);
            // textY is the baseline of vertically centred text; icons are drawn bottom-aligned to
            // it.
            int textY = 0 + (barHeight - FontHolder.barFont.getHeight()) / 2 + FontHolder.barFont.getBaseline();
            // The icon depends on the kind. Kinds 0 and 1 use the notification's iconId when it is
            // positive and a fixed icon otherwise, and kind 1 adds a second icon. Kinds 2, 4, 5, 6
            // and 7 have fixed icons, and kind 3 or any other value draws none.
            if (((Integer)notificationKinds.elementAt(0)).intValue() == 0) {
               if (((Notification)notificationQueue.elementAt(0)).iconId <= 0) {
                  Shapes.drawIcon(g, -4, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
               } else {
                  IconRenderer.getInstance().drawIcon(g, ((Notification)notificationQueue.elementAt(0)).iconId, x + 2, 2, 0);
               }
            } else if (((Integer)notificationKinds.elementAt(0)).intValue() == 2) {
               Shapes.drawIcon(g, -5, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
            } else if (((Integer)notificationKinds.elementAt(0)).intValue() == 1) {
               if (((Notification)notificationQueue.elementAt(0)).iconId <= 0) {
                  Shapes.drawIcon(g, -4, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
               } else {
                  IconRenderer.getInstance().drawIcon(g, ((Notification)notificationQueue.elementAt(0)).iconId, x + 2, 2, 0);
               }

               Shapes.drawIcon(g, 0, x - 1, textY, Graphics.LEFT | Graphics.BOTTOM);
            } else if (((Integer)notificationKinds.elementAt(0)).intValue() == 4) {
               Shapes.drawSymbol(g, 3, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
            } else if (((Integer)notificationKinds.elementAt(0)).intValue() != 3) {
               if (((Integer)notificationKinds.elementAt(0)).intValue() == 5) {
                  Shapes.drawSymbol(g, 26, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
               } else if (((Integer)notificationKinds.elementAt(0)).intValue() == 6) {
                  Shapes.drawIcon(g, -3, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
               } else if (((Integer)notificationKinds.elementAt(0)).intValue() == 7) {
                  Shapes.drawIcon(g, -2, x + 2, textY, Graphics.LEFT | Graphics.BOTTOM);
               }
            }

            FontHolder.barFont.setColor(16777215);
            // The text starts 30 pixels into the box, which matches the 30 pixels reserved in
            // notifyWidth.
            FontHolder.barFont.drawString(g, ((Notification)notificationQueue.elementAt(0)).text, x + 30, 0 + (barHeight - FontHolder.barFont.getHeight()) / 2, 0);
            // The notification is removed once it has fully left the left edge, with a 10-pixel
            // margin. Both vectors drop their head together, and the counters reset so the next
            // entry measures its own width. The screen below is marked dirty so it redraws the bar
            // area.
            if (notifySlideX >= screenWidth + this.notifyWidth + 10) {
               notificationQueue.removeElementAt(0);
               notificationKinds.removeElementAt(0);
               notifySlideX = 0;
               notifyHoldTicks = 0;
               if (currentScreen != null) {
                  currentScreen.markDirty();
               }
            }

            // Forces a copy to the display on every frame while any notification is queued.
            needsRepaint = true;
         }

         Graphics overlay = backBufferGraphics;
         // While blinkTicks is positive it advances on every paint, and the icons show when
         // blinkTicks / 5 is even: 5 frames on, then 5 off. Example: after the increment, values
         // 2..4 draw and 5..9 do not.
         if (blinkTicks > 0 && ++blinkTicks / 5 % 2 == 0) {
            Shapes.drawIcon(overlay, -3, screenWidth - 4, screenHeight - 4, Graphics.RIGHT | Graphics.BOTTOM);
            Shapes.drawIcon(overlay, -1, screenWidth - 24, screenHeight - 20, 0);
            needsRepaint = true;
         }

         // The buffer is copied when something changed, every 40th idle frame, and on every frame
         // of a shake.
         if (needsRepaint || idleFrames == 40 || this.shakeTicks > 0) {
            int shakeX = 0;
            int shakeY = 0;
            // Shake offsets from 12 down to 1 are -3, +3, -2, +2, -2, +2, -1, +1, -1, +1, -1, +1
            // pixels on both axes; at 0 no case matches and the image is drawn in place.
            switch(this.shakeTicks) {
            case 1:
            case 3:
            case 5:
               --this.shakeTicks;
               shakeX = 1;
               shakeY = 1;
               break;
            case 2:
            case 4:
            case 6:
               --this.shakeTicks;
               shakeX = -1;
               shakeY = -1;
               break;
            case 7:
            case 9:
               --this.shakeTicks;
               shakeX = 2;
               shakeY = 2;
               break;
            case 8:
            case 10:
               --this.shakeTicks;
               shakeX = -2;
               shakeY = -2;
               break;
            case 11:
               --this.shakeTicks;
               shakeX = 3;
               shakeY = 3;
               break;
            case 12:
               --this.shakeTicks;
               shakeX = -3;
               shakeY = -3;
            }

            graphics.setClip(0, 0, screenWidth, screenHeight);
            // Fills the display white behind a shifted image, so the strip left uncovered at the
            // edge is not stale.
            if (shakeX != 0 || shakeY != 0) {
               graphics.setColor(16777215);
               graphics.fillRect(0, 0, screenWidth, screenHeight);
            }

            graphics.drawImage(backBuffer, shakeX, shakeY, 0);
            needsRepaint = false;
            idleFrames = 0;
         } else {
            ++idleFrames;
         }
      } catch (Throwable ex) {
      }

   }

   /**
    * One pass is one frame: clock, key repeat, vibration countdown, periodic ping and sync, the
    * receiving screen's tick, a repaint request, then a sleep to fill 50 ms. The outer catch
    * breaks only the inner loop, which the outer loop re-enters at once, so the thread never ends.
    */
   public void run() {
      while(true) {
         while(true) {
            try {
               ++frameCount;
               this.frameStartMillis = System.currentTimeMillis();

               try {
                  updateClock();
                  // After a press sets keyRepeatTicks to 1, the counter grows each frame. Repeats
                  // fire on even counts from 10 to 16, every other frame, then on every frame from
                  // 18. The first repeat therefore comes about 9 frames, roughly 450 ms, after the
                  // press. Vendor 3 gets no repeats for key codes -6 and -7.
                  if (keyRepeatTicks > 0 && ++keyRepeatTicks > 8 && (keyRepeatTicks % 2 == 0 && keyRepeatTicks < 18 || keyRepeatTicks >= 18) && (vendorId != 3 || lastKey != -6 && lastKey != -7)) {
                     if (this.hasActiveScreen) {
                        activeScreen.onKeyRepeat(lastKey);
                     } else {
                        currentScreen.onKeyRepeat(lastKey);
                     }
                  }

                  // Reaching 0 stops the vibration. The initial -1 and any 0 fail the > 0 test and
                  // are left alone.
                  if (vibrateTicks > 0 && --vibrateTicks == 0) {
                     OlaMEMIDlet.display.vibrate(0);
                  }

                  ++pingCounter;
                  if (pingCounter == 1800) {
                     pingCounter = 0;
                     if (Settings.pingEnabled) {
                        Network.getInstance().ping();
                     }
                  }

                  ++syncCounter;
                  if (syncCounter == 1800) {
                     syncCounter = 0;
                     if (Settings.syncEnabled) {
                        Network.getInstance().sync();
                     }
                  }

                  if (this.hasActiveScreen && activeScreen != null) {
                     activeScreen.tick();
                  } else if (currentScreen != null) {
                     currentScreen.tick();
                  }
               } catch (Throwable ex) {
               }

               // repaint only schedules paint; the drawing happens later on the event thread.
               this.repaint();
               this.frameEndMillis = System.currentTimeMillis();
               // Example: 12 ms of work leads to a 38 ms sleep. A frame slower than 50 ms goes on
               // without sleeping.
               if (this.frameEndMillis - this.frameStartMillis <= 50L) {
                  Thread.sleep(50L - (this.frameEndMillis - this.frameStartMillis));
               }
            } catch (Throwable ex) {
               break;
            }
         }
      }
   }

   /**
    * A first call builds the canvas, which also starts its frame thread.
    */
   public static MainCanvas getInstance() {
      return instance == null ? (instance = new MainCanvas()) : instance;
   }

   public static void showDialogWithOptions(String msg, String[] options, Action[] actions, int buttons) {
      getInstance().pushScreen(msg, options, actions, buttons);
   }

   public static void showDialog(String msg, String option, Action action, int buttons) {
      getInstance().pushScreen(msg, new String[]{option}, new Action[]{action}, 1);
   }

   public static void showAlert(String msg) {
      showDialog(msg, Strings.getInstance().ok, defaultListener, 1);
   }

   public static void showPrompt(String msg, String option) {
      showDialog(msg, option, closeListener, 1);
   }

   /**
    * The current dialog, if there is one, is stacked rather than closed, so closing the new one
    * can bring it back. With restorePending set, currentScreen returns to savedScreen first.
    */
   private void pushScreen(String msg, String[] options, Action[] actions, int buttons) {
      if (activeScreen != null) {
         screenStack.push(activeScreen);
      }

      activeScreen = new ActiveScreen(msg, options, actions, buttons);
      if (restorePending) {
         restoreScreen();
      }

      this.hasActiveScreen = true;
      requestRepaint();
   }

   /**
    * Disposes only dismissable dialogs, both the top one and any in the stack, and then brings
    * forward the newest dialog that remains. Example: stack [A type 3, B type 0] with top C of
    * type 11 leaves A on top. A top dialog that is not dismissable stays where it is.
    */
   public static void popScreen() {
      try {
         if (activeScreen != null && isDismissable(activeScreen)) {
            activeScreen.dispose();
            activeScreen = null;
         }

         if (screenStack != null && screenStack.size() > 0) {
            // The loop walks backwards, so removing an element does not shift indices it has yet
            // to visit.
            for(int i = screenStack.size() - 1; i >= 0; --i) {
               if (isDismissable((ActiveScreen)screenStack.elementAt(i))) {
                  ((ActiveScreen)screenStack.elementAt(i)).dispose();
                  screenStack.removeElementAt(i);
               }
            }
         }

         if (activeScreen == null && screenStack != null && screenStack.size() > 0) {
            activeScreen = (ActiveScreen)screenStack.pop();
         }

         if (activeScreen == null) {
            getInstance().hasActiveScreen = false;
         }
      } catch (Throwable ex) {
      }

      // Clears any held key, so it does not auto-repeat into the screen that is now exposed.
      resetKeyState();
      requestRepaint();
   }

   private static boolean isDismissable(ActiveScreen screen) {
      return screen != null && (screen.type == 0 || screen.type == 11);
   }

   /**
    * Unlike popScreen, this closes the top dialog whatever its type and shows the next stacked
    * one; with an empty stack, input returns to currentScreen.
    */
   public static void closeCurrentScreen() {
      MainCanvas canvas = getInstance();

      try {
         if (activeScreen != null) {
            activeScreen.dispose();
         }

         activeScreen = null;
         if (screenStack.size() <= 0) {
            canvas.hasActiveScreen = false;
         } else {
            canvas.hasActiveScreen = true;
            activeScreen = (ActiveScreen)screenStack.pop();
         }
      } catch (Throwable ex) {
      }

      requestRepaint();
      resetKeyState();
   }

   /**
    * Disposes the top dialog and every stacked one, then empties the stack, so input goes to
    * currentScreen.
    */
   public static void closeAllScreens() {
      MainCanvas canvas = getInstance();

      try {
         canvas.hasActiveScreen = false;
         if (activeScreen != null) {
            activeScreen.dispose();
         }

         activeScreen = null;
         if (screenStack != null) {
            for(int i = 0; i < screenStack.size(); ++i) {
               ((ActiveScreen)screenStack.elementAt(i)).dispose();
            }

            screenStack.removeAllElements();
         }
      } catch (Throwable ex) {
      }

      resetKeyState();
      requestRepaint();
   }

   public static BaseCanvas getCurrentScreen() {
      return currentScreen;
   }

   /**
    * The old screen is disposed when clearPrevious is set, then hidden. The reference is cleared
    * and a garbage collection requested before the new screen's onShow, so the old screen's memory
    * can be reclaimed first.
    */
   public static void switchScreen(BaseCanvas screen, boolean clearPrevious) {
      resetKeyState();
      if (currentScreen != null && clearPrevious) {
         currentScreen.dispose();
      }

      if (currentScreen != null) {
         currentScreen.onHide();
      }

      currentScreen = null;
      System.gc();
      currentScreen = screen;
      screen.onShow();
   }

   /**
    * Used only for vendor 2: turns that device's key codes into the ones the screens expect.
    * Example: -20 becomes -5 and -6 becomes -2; unlisted codes pass through.
    */
   private static int remapSoftKey(int keyCode) {
      int ret = keyCode;
      switch(keyCode) {
      case -23:
         ret = -8;
         break;
      case -22:
         ret = -7;
         break;
      case -21:
         ret = -6;
         break;
      case -20:
         ret = -5;
         break;
      case -6:
         ret = -2;
         break;
      case -5:
         ret = -4;
         break;
      case -2:
         ret = -3;
      }

      return ret;
   }

   /**
    * Maps a few small positive key codes to negative ones. Example: 10 becomes -5, 13 becomes -11
    * and 8 becomes -8. Negative codes, such as those remapSoftKey returns, pass through unchanged.
    */
   private static int remapKeyCode(int keyCode) {
      int ret = keyCode;
      if (keyCode == 1) {
         ret = -1;
      } else if (keyCode == 6) {
         ret = -2;
      } else if (keyCode == 2) {
         ret = -3;
      } else if (keyCode == 5) {
         ret = -4;
      } else if (keyCode == 10) {
         ret = -5;
      } else if (keyCode == 13) {
         ret = -11;
      } else if (keyCode == 8) {
         ret = -8;
      }

      return ret;
   }

   public static void resetKeyState() {
      keyRepeatTicks = 0;
      lastKey = Integer.MAX_VALUE;
   }

   /**
    * The first key code from 67 to 126 turns key mapping on and saves that choice. The code is
    * then remapped before it is stored in lastKey, so keyReleased and the repeat logic compare
    * like with like. Setting keyRepeatTicks to 1 starts the repeat timing in run.
    */
   protected void keyPressed(int key) {
      try {
         if (!keyMappingActive && key >= 67 && key <= 126) {
            keyMappingActive = true;
            SettingsStore.values[22] = "1";
            SettingsStore.getInstance().save();
         }

         if (vendorId == 2) {
            key = remapSoftKey(key);
         }

         if (keyMappingActive) {
            key = remapKeyCode(key);
         }

         lastKey = key;
         keyRepeatTicks = 1;
         if (this.hasActiveScreen && activeScreen != null) {
            activeScreen.onKeyPress(key);
         } else if (currentScreen != null) {
            currentScreen.onKeyPress(key);
         }
      } catch (Throwable ex) {
      }

   }

   protected void keyReleased(int key) {
      try {
         if (vendorId == 2) {
            key = remapSoftKey(key);
         }

         // Release codes go through the same mapping as keyPressed, so they can match lastKey.
         if (keyMappingActive) {
            key = remapKeyCode(key);
         }

         // Releasing a key other than the last one pressed leaves the held key's repeat running.
         if (lastKey != key) {
            return;
         }

         lastKey = Integer.MAX_VALUE;
         keyRepeatTicks = 0;
      } catch (Throwable ex) {
      }

   }

   /**
    * The pointer handlers route like keys: to the dialog when one is active, else to
    * currentScreen, with exceptions swallowed.
    */
   protected void pointerPressed(int x, int y) {
      try {
         if (this.hasActiveScreen && activeScreen != null) {
            activeScreen.onPointerPressed(x, y);
         } else if (currentScreen != null) {
            currentScreen.onPointerPressed(x, y);
         }
      } catch (Throwable ex) {
      }

   }

   protected void pointerReleased(int x, int y) {
      try {
         if (this.hasActiveScreen && activeScreen != null) {
            activeScreen.onPointerReleased(x, y);
         } else if (currentScreen != null) {
            currentScreen.onPointerReleased(x, y);
         }
      } catch (Throwable ex) {
      }

   }

   protected void pointerDragged(int x, int y) {
      try {
         if (this.hasActiveScreen && activeScreen != null) {
            activeScreen.onPointerDragged(x, y);
         } else if (currentScreen != null) {
            currentScreen.onPointerDragged(x, y);
         }
      } catch (Throwable ex) {
      }

   }

   /**
    * Only builds the popup; showStatusPopup is the shown caller that also puts it on the display.
    */
   public static void showPopup(String title, String text, int maxSize, int lines) {
      popupTextBox = new PopupMessage(title, text, maxSize, lines);
   }

   public static void drawRoundedBox(Graphics g, int color, int x, int y, int width, int height) {
      drawRoundedBox(g, color, x, y, width, height, 1);
   }

   /**
    * A negative radius draws a plain outline. Otherwise each edge is shortened by radius + 1 at
    * both ends and short diagonals close the corners. Example: radius 1 on width 20 gives a top
    * edge from x+2 that is 16 pixels long, plus single-pixel corners at x+1, y+1.
    */
   public static void drawRoundedBox(Graphics g, int color, int x, int y, int width, int height, int radius) {
      g.setColor(color);
      if (radius < 0) {
         g.drawRect(x, y, width - 1, height - 1);
      } else {
         g.fillRect(x + radius + 1, y, width - 2 * (radius + 1), 1);
         g.fillRect(x + radius + 1, y + height - 1, width - 2 * (radius + 1), 1);
         g.fillRect(x, y + radius + 1, 1, height - 2 * (radius + 1));
         g.fillRect(x + width - 1, y + radius + 1, 1, height - 2 * (radius + 1));
         g.drawLine(x + 1, y + radius, x + radius, y + 1);
         g.drawLine(x + width - 2, y + radius, x + width - radius - 1, y + 1);
         g.drawLine(x + 1, y + height - radius - 1, x + radius, y + height - 2);
         g.drawLine(x + width - radius - 1, y + height - 2, x + width - 2, y + height - radius - 1);
      }
   }

   /**
    * Draws a top edge and two sides with one-pixel corners; the bottom is left open so the tab
    * joins the area beneath it.
    */
   public static void drawTopTab(Graphics g, int color, int x, int y, int width, int height, int steps) {
      g.setColor(color);
      g.drawLine(x + 1 + 1, y, x + 1 + 1 + (width - 4), y);
      g.fillRect(x, y + 1 + 1, 1, height - 2);
      g.fillRect(x + width - 1, y + 1 + 1, 1, height - 2);
      g.drawLine(x + 1, y + 1, x + 1, y + 1);
      g.drawLine(x + width - 2, y + 1, x + width - 1 - 1, y + 1);
   }

   /**
    * Mirror image of drawTopTab: the bottom edge and sides are drawn and the top is left open.
    */
   public static void drawBottomTab(Graphics g, int color, int x, int y, int width, int height, int radius) {
      g.setColor(color);
      g.fillRect(x + 1 + 1, y + height - 1, width - 4, 1);
      g.fillRect(x, y, 1, height - 2);
      g.fillRect(x + width - 1, y, 1, height - 2);
      g.drawLine(x + 1, y + height - 1 - 1, x + 1, y + height - 2);
      g.drawLine(x + width - 1 - 1, y + height - 2, x + width - 2, y + height - 1 - 1);
   }

   /**
    * Four outlines, each one pixel further out. Colours run from index toward 79 as index + k*(79
    * - index)/5 for k = 4..1, so the ring nearest the box is the lightest. Example: index 40 gives
    * 71, 63, 55, 47 from inside out.
    */
   public static void drawShadowBox(Graphics g, int index, int x, int y, int width, int height, int radius) {
      drawRoundedBox(g, gradientPalette[index + 4 * (80 - index - 1) / 5], x - 1, y - 1, width + 2, height + 2, radius + 1);
      drawRoundedBox(g, gradientPalette[index + 3 * (80 - index - 1) / 5], x - 2, y - 2, width + 4, height + 4, radius + 2);
      drawRoundedBox(g, gradientPalette[index + 2 * (80 - index - 1) / 5], x - 3, y - 3, width + 6, height + 6, radius + 3);
      drawRoundedBox(g, gradientPalette[index + 1 * (80 - index - 1) / 5], x - 4, y - 4, width + 8, height + 8, radius + 4);
   }

   /**
    * For step i, index i + 39 gets the base colour moved i/40 of the way to white, and index 40 -
    * i gets it moved i/40 of the way to black. Because i + 39 = 40 at i = 1, index 40 ends lighter
    * and index 39 ends darker. Example: red 200 gives 5 at index 1, 195 at 39, 201 at 40 and 253
    * at 78.
    */
   public static void buildGradientPalette(int baseColor) {
      backgroundColor = baseColor;
      int r = baseColor >> 16 & 255;
      int g = baseColor >> 8 & 255;
      int b = baseColor & 255;

      for(int i = 0; i < 40; ++i) {
         int rHigh = r + i * (255 - r) / 40;
         int gHigh = g + i * (255 - g) / 40;
         int bHigh = b + i * (255 - b) / 40;
         gradientPalette[i + 40 - 1] = (rHigh << 16 | gHigh << 8 | bHigh) & 16777215;
         int rLow = r - i * r / 40;
         int gLow = g - i * g / 40;
         int bLow = b - i * b / 40;
         gradientPalette[40 - i] = (rLow << 16 | gLow << 8 | bLow) & 16777215;
      }

   }

   /**
    * Four outlines, each one pixel further in, with the same colour rule as drawShadowBox. Only
    * the outer one has rounded corners; the negative radii make the rest plain rectangles. paint
    * passes an x of -5 and a width of screenWidth + 10, so the side edges fall off screen.
    */
   public static void drawGlowBox(Graphics g, int index, int x, int y, int width, int height, int radius) {
      drawRoundedBox(g, gradientPalette[index + 4 * (80 - index - 1) / 5], x + 1, y + 1, width - 2, height - 2, 0);
      drawRoundedBox(g, gradientPalette[index + 3 * (80 - index - 1) / 5], x + 2, y + 2, width - 4, height - 4, -1);
      drawRoundedBox(g, gradientPalette[index + 2 * (80 - index - 1) / 5], x + 3, y + 3, width - 6, height - 6, -2);
      drawRoundedBox(g, gradientPalette[index + 1 * (80 - index - 1) / 5], x + 4, y + 4, width - 8, height - 8, -3);
   }

   /**
    * Gives each edge its own shade, with top and left taken toward the dark end and right and
    * bottom toward the light end. Example: index 30 gives top 10, left 15, right 40 and bottom 60.
    */
   public static void drawBevelBox(Graphics g, int index, int x, int y, int width, int height, int radius) {
      int topColor = gradientPalette[index / 3];
      int bottomColor = gradientPalette[index + 3 * (80 - index) / 5];
      int leftColor = gradientPalette[index / 2];
      int rightColor = gradientPalette[index + 1 * (80 - index) / 5];
      // the corner size is fixed; the radius argument is not used
      int corner = 1;
      if (corner < 0) {
         g.setColor(topColor);
         g.drawLine(x, y, x + width - 1, y);
         g.setColor(bottomColor);
         g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
         g.setColor(leftColor);
         g.drawLine(x, y, x, y + height - 1);
         g.setColor(rightColor);
         g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
      } else {
         g.setColor(topColor);
         g.fillRect(x + corner + 1, y, width - 2 * (corner + 1), 1);
         g.drawLine(x + width - 2, y + corner, x + width - corner - 1, y + 1);
         g.setColor(bottomColor);
         g.fillRect(x + corner + 1, y + height - 1, width - 2 * (corner + 1), 1);
         g.drawLine(x + 1, y + height - corner - 1, x + corner, y + height - 2);
         g.setColor(leftColor);
         g.fillRect(x, y + corner + 1, 1, height - 2 * (corner + 1));
         g.drawLine(x + 1, y + corner, x + corner, y + 1);
         g.setColor(rightColor);
         g.fillRect(x + width - 1, y + corner + 1, 1, height - 2 * (corner + 1));
         g.drawLine(x + width - corner - 1, y + height - 2, x + width - 2, y + height - corner - 1);
      }
   }

   /**
    * Splits the box at height/steps, so steps must not be 0. Rows below the split use indices 44,
    * 43, 42, then 41 onward. Rows above get darker going up, from 29 toward 2. Example: height 20,
    * steps 4 puts the split at y+5, with 14 rows below and 4 above.
    */
   public static void drawVerticalBar(Graphics g, int x, int y, int width, int height, int steps) {
      int lowerShade = 5;
      int upperShade = 10;

      for(int row = 0; row < height - height / steps - 1; ++row) {
         if (--lowerShade <= 0) {
            lowerShade = 1;
         }

         g.setColor(gradientPalette[lowerShade + 40]);
         g.drawLine(x + 1, y + height / steps + row, x + width - 2, y + height / steps + row);
      }

      for(int row = 1; row < height / steps; ++row) {
         if (++upperShade > 38) {
            upperShade = 38;
         }

         g.setColor(gradientPalette[40 - upperShade]);
         g.drawLine(x + 1, y + height / steps - row, x + width - 2, y + height / steps - row);
      }

      // The inner outline uses lowerShade as the loop left it, which is index 5 once there were at
      // least four lower rows.
      g.setColor(gradientPalette[lowerShade + 4]);
      g.drawRect(x + 1, y + 1, width - 3, height - 3);
      drawRoundedBox(g, gradientPalette[20], x, y, width, height);
   }

   /**
    * Splits the box at the middle. Rows below go darker downward from index 34. Rows above go
    * lighter upward from index 45 and stop at 78. Example: height 10 gives 34..31 for y+5..y+8 and
    * 45..48 for y+4..y+1.
    */
   public static void drawSunkenBox(Graphics g, int x, int y, int width, int height) {
      int lowerShade = 35;
      int upperShade = 4;

      for(int row = 0; row < height / 2 - 1; ++row) {
         if (--lowerShade <= 0) {
            lowerShade = 1;
         }

         g.setColor(gradientPalette[lowerShade]);
         g.drawLine(x + 1, y + height / 2 + row, x + width - 2, y + height / 2 + row);
      }

      for(int row = 1; row < height - height / 2; ++row) {
         if (++upperShade > 38) {
            upperShade = 38;
         }

         g.setColor(gradientPalette[upperShade + 40]);
         g.drawLine(x + 1, y + height / 2 - row, x + width - 2, y + height / 2 - row);
      }

      g.setColor(gradientPalette[30]);
      g.drawRect(x + 1, y + 1, width - 3, height - 3);
      drawRoundedBox(g, gradientPalette[40], x, y, width, height, 1);
   }

   /**
    * Draws height + 1 rows and moves one palette step every two rows, stopping at endIndex.
    * Example: start 40, end 43, height 10 gives two rows each of 40, 41 and 42, then five rows of
    * 43. Equal indices take the second branch and give a single colour.
    */
   public static void drawGradientRows(Graphics g, int x, int y, int width, int height, int startIndex, int endIndex) {
      if (endIndex > startIndex) {
         for(int row = 0; row <= height; ++row) {
            int index;
            if ((index = startIndex + row / 2) > endIndex) {
               index = endIndex;
            }

            g.setColor(gradientPalette[index]);
            g.drawLine(x, y + row, x + width, y + row);
         }
      } else {
         for(int row = 0; row <= height; ++row) {
            int index;
            if ((index = startIndex - row / 2) < endIndex) {
               index = endIndex;
            }

            g.setColor(gradientPalette[index]);
            g.drawLine(x, y + row, x + width, y + row);
         }
      }

   }

   /**
    * The border sits one pixel outside the rows and is width + 3 by height + 3, which covers the
    * inclusive row ends. Its colour is the midpoint index; for example 40 and 60 give 50.
    */
   public static void drawGradientBar(Graphics g, int x, int y, int width, int height, int startIndex, int endIndex) {
      drawGradientRows(g, x, y, width, height, startIndex, endIndex);
      drawRoundedBox(g, gradientPalette[startIndex + (endIndex - startIndex) / 2], x - 1, y - 1, width + 3, height + 3, 1);
   }

   /**
    * Key releases can be missed while another Displayable is shown, so both notifications clear
    * the held-key state.
    */
   protected void showNotify() {
      super.showNotify();
      requestRepaint();
      resetKeyState();
   }

   protected void hideNotify() {
      super.hideNotify();
      resetKeyState();
   }

   /**
    * The frame count is rounded up, so run stops the motor on a frame boundary. Example: 120 ms
    * gives 2 + 1 = 3 frames, about 150 ms. A duration of 0 sets no count.
    */
   public static void vibrate(int duration) {
      if (vibrateEnabled) {
         vibrateTicks = duration / 50;
         if (duration % 50 > 0) {
            ++vibrateTicks;
         }

         OlaMEMIDlet.display.vibrate(duration);
      }
   }

   public static void addNotification(String text, int type) {
      addNotificationWithKind(text, type, 0);
   }

   /**
    * type is stored as the kind that paint reads; extra goes to the Notification. When kind 5 is
    * added, queued kind-5 entries are dropped first, except the head, which may already be on
    * screen. When the queue holds 3, the new entry is silently discarded.
    */
   public static void addNotificationWithKind(String text, int type, int extra) {
      if (notificationQueue.size() > 0 && type == 5) {
         for(int i = 1; i < notificationQueue.size(); ++i) {
            if (((Integer)notificationKinds.elementAt(i)).intValue() == 5) {
               notificationQueue.removeElementAt(i);
               notificationKinds.removeElementAt(i);
               // Stepping back re-examines the index that the removal just shifted into place.
               --i;
            }
         }
      }

      if (notificationQueue.size() < 3) {
         notificationQueue.addElement(new Notification(text, extra));
         notificationKinds.addElement(new Integer(type));
      }
   }

   /**
    * Opens a dialog with no options, no actions and 0 buttons.
    */
   public static void showMessageBox(String message) {
      showDialogWithOptions(message, null, null, 0);
   }

   public static void showDefaultMessage() {
      showDialogWithOptions(Strings.getInstance().loading, null, null, 0);
   }

   /**
    * Leaves game mode and reuses the account list, disposing the screen it replaces.
    */
   public static void showAccountList(boolean needRefresh) {
      inGameMode = false;
      if (accountListScreen == null) {
         accountListScreen = new AccountListScreen((byte)0);
      }

      switchScreen(accountListScreen, true);
      if (signInScreen != null) {
         signInScreen = null;
      }

   }

   public static void showSplash() {
      switchScreen(splashScreen = new SplashScreen(), true);
   }

   public static void hideSplash() {
      showAccountList(true);
      splashScreen.dispose();
      splashScreen = null;
   }

   /**
    * The bytes must hold an image that Image.createImage can decode; the screen being replaced is
    * kept, not disposed.
    */
   public static void showImage(byte[] data) {
      switchScreen(signInScreen = new SignInScreen(Image.createImage(data, 0, data.length)), false);
   }

   public static void showWelcome() {
      switchScreen(welcomeScreen = new WelcomeScreen(), false);
   }

   public static void hideWelcome() {
      if (welcomeScreen != null) {
         welcomeScreen.dispose();
      }

      welcomeScreen = null;
   }

   /**
    * Only the first call builds the tab bar, asks the server for list 0 and creates the
    * recent-chats and second-list tabs. The bar sits at the bottom and is as tall as an icon cell
    * plus a text line plus 15 pixels. Example: screen height 320, cell 30 and font 14 give a
    * 59-pixel bar at y = 261.
    */
   public static void showOlaList() {
      if (olaListScreen == null) {
         currentList = olaListScreen = new MainMenu();
         switchScreen(olaListScreen, true);
         Network.getInstance().requestList((byte)0);
      } else {
         currentList = olaListScreen;
         switchScreen(olaListScreen, true);
         // The tab bar and its screens are kept.
         return;
      }

      screenTabs = new TabBar(0, screenHeight - bigIconCellWidth - FontHolder.barFont.getHeight() - 15, screenWidth, bigIconCellWidth + FontHolder.barFont.getHeight() + 15);
      screenTabs.addTab(olaListScreen, "olaList", Strings.getInstance().olaListTitle, 1, 1, 1);
      curtChatsScreen = new ChatScreen();
      accountListScreen = new AccountListScreen((byte)1);
      screenTabs.addTab(accountListScreen, "yahooList", Strings.getInstance().yahooListTitle, 4, 4, 2);
      screenTabs.addTab(curtChatsScreen, "curtChats", Strings.getInstance().recentChatsTitle, 3, 3, 3);
   }

   /**
    * Needs screenTabs from showOlaList; later calls leave the existing tab alone.
    */
   public static void showChatWindow() {
      if (chatWindowScreen == null) {
         chatWindowScreen = new ChatWindowScreen();
         screenTabs.addTab(chatWindowScreen, "chatWindow", Strings.getInstance().chatWindowTitle, 2, 2, 4);
      }

   }

   public static void openChatWindow() {
      showChatWindow();
      screenTabs.select("chatWindow");
   }

   /**
    * The contact-list tab is replaced by the list screen; a sign-in tab still there is disposed.
    */
   public static void showYahooScreen() {
      if (accountListScreen != null) {
         screenTabs.removeTab("yahooList");
      }

      if (yahooScreen == null) {
         yahooScreen = new YahooListScreen();
         screenTabs.addTab(yahooScreen, "yahooList", Strings.getInstance().yahooListTitle, 4, 4, 2);
         currentList = yahooScreen;
         screenTabs.select("yahooList");
         // List 1 is requested from the server only when the list screen is first created.
         Network.getInstance().requestList((byte)1);
      } else {
         currentList = yahooScreen;
         screenTabs.select("yahooList");
      }

      if (accountListScreen != null) {
         accountListScreen.dispose();
         accountListScreen = null;
      }
   }

   /**
    * Takes the list's tab away and disposes the screen that held it.
    */
   public static void hideYahooList() {
      screenTabs.removeTab("yahooList");
      screenTabs.showCurrent();
      if (accountListScreen != null) {
         accountListScreen.dispose();
         accountListScreen = null;
      }

      if (yahooScreen != null) {
         yahooScreen.dispose();
         yahooScreen = null;
      }
   }

   /**
    * Puts an account-list screen of kind 1 back under the same "yahooList" key, so the tab keeps
    * its place and title.
    */
   public static void refreshYahooList() {
      if (yahooScreen != null) {
         screenTabs.removeTab("yahooList");
         yahooScreen.dispose();
         yahooScreen = null;
      }

      if (accountListScreen == null) {
         accountListScreen = new AccountListScreen((byte)1);
         screenTabs.addTab(accountListScreen, "yahooList", Strings.getInstance().yahooListTitle, 4, 4, 2);
      }

      screenTabs.select("yahooList");
   }

   /**
    * Pairs with restoreScreen: the screen in front is remembered and the tab bar is shown in its
    * place.
    */
   public static void saveScreen() {
      savedScreen = currentScreen;
      switchScreen(screenTabs, false);
   }

   public static void restoreScreen() {
      if (savedScreen != null) {
         switchScreen(savedScreen, false);
         screenTabs.syncCurrent();
      }
   }

   /**
    * Each room's list fields are filled from its own name, description and id before the array
    * becomes the list's items. Rooms are loaded only when the screen is first created; later calls
    * just select the tab. popScreen then closes any dismissable dialog on top.
    */
   public static void showPublicRoom(RoomEntry[] rooms) {
      if (publicRoomScreen == null) {
         publicRoomScreen = new ItemListScreen();
         if (rooms != null) {
            for(int i = rooms.length - 1; i >= 0; --i) {
               rooms[i].setListed(true);
               rooms[i].setSubtitle(rooms[i].getDescription());
               rooms[i].setTitle(rooms[i].getName());
               rooms[i].setKey(rooms[i].getId());
               rooms[i].setLabel(rooms[i].getName());
            }

            publicRoomScreen.getListModel().setItems(rooms);
         }

         screenTabs.addTab(publicRoomScreen, "publicRoom", Strings.getInstance().publicRoomTitle, 7, 7, 5);
      }

      screenTabs.select("publicRoom");
      popScreen();
   }

   public static void refreshLists() {
      if (olaListScreen != null) {
         olaListScreen.refresh();
      }

      if (publicRoomScreen != null) {
         publicRoomScreen.refresh();
      }

   }

   /**
    * Needs olaListScreen; publicRoomScreen is optional. Both have their selection and input box
    * cleared before the chat window tab is selected.
    */
   public static void resetChatViews() {
      olaListScreen.resetSelection();
      olaListScreen.getInputBox().clear();
      olaListScreen.getInputBox().setActive(false);
      if (publicRoomScreen != null) {
         publicRoomScreen.resetSelection();
         publicRoomScreen.getInputBox().clear();
         publicRoomScreen.getInputBox().setActive(false);
      }

      screenTabs.select("chatWindow");
   }

   public static void logoutToHome() {
      showDefaultMessage();
      Network.getInstance().requestUpdate((String[])null, (short)0);
   }

   /**
    * Collects selected entries whose id is longer than 3 characters, from the main list and then
    * the room list. Returns null rather than an empty array. Example: selected ids a1234, b and
    * c5678 give {c5678, a1234}, because the scan runs backwards.
    */
   public static String[] collectFriendNames() {
      Vector names = new Vector();

      for(int i = olaListScreen.getListModel().items.length - 1; i >= 0; --i) {
         if (olaListScreen.getListModel().items[i].selected && olaListScreen.getListModel().items[i].getId().length() > 3) {
            names.addElement(olaListScreen.getListModel().items[i].getId());
         }
      }

      if (publicRoomScreen != null) {
         for(int i = publicRoomScreen.getListModel().items.length - 1; i >= 0; --i) {
            if (publicRoomScreen.getListModel().items[i].selected && publicRoomScreen.getListModel().items[i].getId().length() > 3) {
               names.addElement(publicRoomScreen.getListModel().items[i].getId());
            }
         }
      }

      String[] result = new String[names.size()];
      if (names.size() > 0) {
         for(int i = names.size() - 1; i >= 0; --i) {
            result[i] = (String)names.elementAt(i);
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Any existing me tab is removed and a new screen is added under the same key, so the tab
    * always shows the latest owner.
    */
   public static void showMeScreen(String owner, boolean isOwn, short type, ChatMessage[] messages) {
      if (meScreen != null) {
         screenTabs.removeTab("meScreen");
      }

      meScreen = new MeScreen(owner, isOwn, type, messages);
      screenTabs.addTab(meScreen, "meScreen", Strings.getInstance().meScreenTitle, 0, 0, 6);
   }

   /**
    * The screen is reused only when the owner matches exactly (case-sensitive); otherwise it is
    * rebuilt.
    */
   public static void updateMeScreen(String owner, boolean isOwn, short type, ChatMessage[] messages) {
      if (meScreen != null && meScreen.owner.equals(owner)) {
         meScreen.setContent(owner, isOwn, type, messages);
      } else {
         showMeScreen(owner, isOwn, type, messages);
      }

      screenTabs.select("meScreen");
   }

   /**
    * Appends only when the me screen belongs to the signed-in user. The owner is lower-cased but
    * loginName is not, so loginName must already be lower case to match.
    */
   public static void receiveMeMessage(String text, String extra) {
      if (meScreen != null && meScreen.owner != null && meScreen.owner.toLowerCase().equals(loginName)) {
         ChatMessage message;
         (message = new ChatMessage()).setText(text);
         message.setSender(loginName);
         message.setTime(System.currentTimeMillis());
         message.setBody(StringUtil.buildMessage(null, loginName, text, extra, 0L, true, false));
         meScreen.appendItems(new ChatMessage[]{message});
      }

   }

   public static void hideMeScreen() {
      if (meScreen != null) {
         screenTabs.removeTab("meScreen");
         screenTabs.showCurrent();
         meScreen.dispose();
         meScreen = null;
      }

   }

   public static void setMeScreenDirty() {
      if (meScreen != null) {
         meScreen.dirty = true;
      }

   }

   /**
    * The profile tab uses key "profileScreen" and passes -1 as its last argument.
    * closeCurrentScreen then closes the dialog on top.
    */
   public static void showProfile(String userName, String location, String displayName, long clanBanner, byte[] avatarData, byte status) {
      if (profileScreen != null) {
         screenTabs.removeTab("profileScreen");
      }

      profileScreen = new ProfileScreen(userName, location, displayName, clanBanner, avatarData, status);
      screenTabs.addTab(profileScreen, "profileScreen", Strings.getInstance().profileTitle, 8, 8, -1);
      screenTabs.select("profileScreen");
      closeCurrentScreen();
   }

   public static void hideProfile() {
      if (profileScreen != null) {
         screenTabs.removeTab("profileScreen");
         screenTabs.showCurrent();
         profileScreen.dispose();
         profileScreen = null;
      }

   }

   /**
    * Takes the list's tab away without a prompt; the second list goes back to its sign-in tab.
    */
   public static void removeTabQuietly(BuddyListScreen list) {
      if (list != null && list == yahooScreen) {
         refreshYahooList();
      }
   }

   /**
    * Brings the canvas back in front of any form and closes the dialog on top of it.
    */
   public static void showPreviousScreen() {
      OlaMEMIDlet.display.setCurrent(getInstance());
      closeCurrentScreen();
   }

   /**
    * A friend saved under a name: the server's list is asked for again so the entry shows.
    */
   public static void addFriendEntry(String name, String id) {
      Network.getInstance().requestList((byte)0);
   }

   /**
    * Needs an open public room screen; publicRoomScreen is disposed without a null check.
    */
   public static void hidePublicRoom() {
      screenTabs.removeTab("publicRoom");
      screenTabs.showCurrent();
      publicRoomScreen.dispose();
      publicRoomScreen = null;
   }

   public static void openUrlInBackground(String url) {
      new UrlOpener(url).start();
   }

   public static void showInfoDialog(String title, String message, Action onDismiss) {
      new DialogScreen(title, message, onDismiss).show();
   }

   public static void showChoiceDialog(String title, String message, Action onConfirm, Action onCancel) {
      new DialogScreen(title, message, onConfirm, onCancel).show();
   }

   /**
    * The popup has an empty text, a limit of 20 and 3 lines. Its action carries statusCode, and it
    * replaces the canvas on the display.
    */
   public static void showStatusPopup(short statusCode) {
      showPopup(Strings.getInstance().statusPopupTitle, "", 20, 3);
      popupTextBox.setAction(new TextBoxSubmitAction(statusCode));
      OlaMEMIDlet.display.setCurrent(popupTextBox);
   }

   /**
    * The shared capture buffers are cleared before the screen is built, so it starts with no
    * image.
    */
   public static void openCamera() {
      CameraCaptureScreen.imageData = null;
      CameraCaptureScreen.captureData = null;
      cameraScreen = new CameraCaptureScreen(null, true);
   }

   public static void closeCamera() {
      cameraScreen.dispose();
      cameraScreen = null;
   }

   /**
    * The tab is created once. Each call loads the URL, selects the tab and only then starts
    * loading.
    */
   public static void showImageView(String url) {
      if (imageViewScreen == null) {
         imageViewScreen = new ImageViewScreen(url);
         screenTabs.addTab(imageViewScreen, "viewImage", Strings.getInstance().viewImageTitle, 6, 6, -1);
      }

      imageViewScreen.load(url);
      screenTabs.select("viewImage");
      imageViewScreen.startLoading();
   }

   /**
    * Returns to the previously selected tab, and clears the shared image data before disposing the
    * viewer.
    */
   public static void hideImageView() {
      screenTabs.removeTab("viewImage");
      screenTabs.restorePrevious();
      CameraCaptureScreen.imageData = null;
      imageViewScreen.dispose();
      imageViewScreen = null;
      System.gc();
   }

   /**
    * A positive roomId always sends to the room, whatever isGroup is; otherwise isGroup chooses
    * between a conference and a chat. Example: roomId 0 with isGroup true sends a conference
    * message. The dialog is then popped and the sent alert shown.
    */
   public static void sendMessageTo(ChatContact targetContact, String text, boolean isGroup) {
      if (targetContact.roomId > 0L) {
         Network.getInstance().sendRoomMessage(targetContact.roomId, text, (short)0);
      } else if (!isGroup) {
         Network.getInstance().sendChatMessage(new String[]{targetContact.getId()}, text, targetContact.getGroup());
      } else {
         Network.getInstance().sendConferenceMessage(new String[]{targetContact.getId()}, text, targetContact.getGroup());
      }

      popScreen();
      showAlert(Strings.getInstance().messageSent);
   }

   /**
    * Same routing as sendMessageTo, without the conference case.
    */
   public static void sendMessage(ChatContact targetContact, String text) {
      if (targetContact.roomId > 0L) {
         Network.getInstance().sendRoomMessage(targetContact.roomId, text, (short)0);
      } else {
         Network.getInstance().sendChatMessage(new String[]{targetContact.getId()}, text, targetContact.getGroup());
      }

      popScreen();
      showAlert(Strings.getInstance().messageSent);
   }

   /**
    * The entries are used only when the screen is first created; later calls just select the tab.
    */
   public static void showPhotoBox(CacheEntry[] entries) {
      if (photoBoxScreen == null) {
         photoBoxScreen = new ChannelListScreen(entries);
         screenTabs.addTab(photoBoxScreen, "photoBox", Strings.getInstance().photoBoxTitle, 5, 5, 7);
      }

      screenTabs.select("photoBox");
   }

   public static void hidePhotoBox() {
      screenTabs.removeTab("photoBox");
      screenTabs.showCurrent();
      photoBoxScreen.dispose();
      photoBoxScreen = null;
   }

   /**
    * On first creation, any game tab is removed. In game mode the box becomes a tab, and the
    * stored list version is updated when the server reports a different, positive one; for example
    * "3" with latest 5 stores "5". Outside game mode the box replaces currentScreen with no tab.
    */
   public static void showGameBox(GameInfo[] gameList) {
      if (gameBoxScreen == null) {
         if (gameScreen != null) {
            screenTabs.removeTab("gameBox");
            gameScreen.dispose();
            gameScreen = null;
         }

         gameBoxScreen = new GameBoxScreen(gameList);
         if (inGameMode) {
            screenTabs.addTab(gameBoxScreen, "gameBox", Strings.getInstance().gameBoxTitle, 9, 9, 8);
            // gameListVersionText must parse as an integer; it is updated and persisted only when
            // the version differs.
            if (Settings.latestGameListVersion > 0 && Integer.parseInt(gameListVersionText) != Settings.latestGameListVersion) {
               gameListVersionText = String.valueOf(Settings.latestGameListVersion);
               SettingsStore.values[34] = String.valueOf(Settings.latestGameListVersion);
               SettingsStore.getInstance().save();
            }
         }
      }

      popScreen();
      if (inGameMode) {
         screenTabs.select("gameBox");
      } else {
         switchScreen(gameBoxScreen, false);
      }

   }

   public static void hideGameBox() {
      screenTabs.removeTab("gameBox");
      screenTabs.showCurrent();
      gameScreen.dispose();
      gameScreen = null;
   }

   /**
    * In game mode only the tab is removed; otherwise the account list comes back first. The box is
    * disposed either way.
    */
   public static void closeGameBox() {
      if (inGameMode) {
         screenTabs.removeTab("gameBox");
         screenTabs.showCurrent();
      } else {
         showAccountList(true);
      }

      gameBoxScreen.dispose();
      gameBoxScreen = null;
   }

   /**
    * A null cost, a cost equal (case-insensitively) to either of the two fixed texts, or confirm
    * set to false all dispatch directly. Otherwise msg and sms links that have options also go
    * straight through. Every other priced link first shows a confirmation with the cost. Example:
    * a wap link costing 2000 with confirm set shows the charge notice followed by 2000.
    */
   public static void handleLinkAction(LinkAction linkAction, Displayable caller, boolean confirm) {
      String content;
      if ((content = linkAction.getCost()) != null) {
         if (content != null && (content.toLowerCase().equals("MIỄN PHÍ".toLowerCase()) || content.toLowerCase().equals("FREE".toLowerCase()))) {
            dispatchLinkAction(linkAction, caller);
            return;
         }

         if (confirm) {
            String linkType = linkAction.getType();
            if (!linkType.equals("msg") && !linkType.equals("sms")) {
               String[] confirmOptions = new String[]{Strings.getInstance().ok, Strings.getInstance().cancel};
               Action[] confirmActions = new Action[]{new ShowDisplayAction(linkAction, caller), defaultListener};
               showDialogWithOptions(new StringBuffer(String.valueOf(Strings.getInstance().chargeNotice)).append(" ").append(content).toString(), confirmOptions, confirmActions, 1);
               return;
            }

            if (linkAction.getOptions() == null || linkAction.getOptions().length == 0) {
               String[] confirmOptions = new String[]{Strings.getInstance().ok, Strings.getInstance().cancel};
               Action[] confirmActions = new Action[]{new ShowDisplayCopyAction(linkAction, caller), defaultListener};
               showDialogWithOptions(new StringBuffer(String.valueOf(Strings.getInstance().chargeNotice)).append(" ").append(content).toString(), confirmOptions, confirmActions, 1);
               return;
            }
         }
      }

      dispatchLinkAction(linkAction, caller);
   }

   /**
    * Acts on the link's type string; an unrecognised type does nothing.
    */
   private static void dispatchLinkAction(LinkAction link, Displayable caller) {
      if (link.getType().equals("call")) {
         String number = link.getPhoneNumber();
         Displayable previous;
         boolean switched;
         // For a call, the canvas is brought in front of any other Displayable so the confirmation
         // can show. The other Displayable and the switched flag go to both actions, so either can
         // restore it.
         if (!OlaMEMIDlet.display.getCurrent().equals(getInstance())) {
            previous = OlaMEMIDlet.display.getCurrent();
            OlaMEMIDlet.display.setCurrent(getInstance());
            switched = true;
         } else {
            previous = null;
            switched = false;
         }

         String[] options = new String[]{Strings.getInstance().ok, Strings.getInstance().cancel};
         Action[] actions = new Action[]{new CallAction(number, switched, previous), new CancelCallAction(switched, previous)};
         showDialogWithOptions(Strings.getInstance().callConfirm, options, actions, 1);
      } else if (link.getType().equals("wap")) {
         openUrlInBackground(link.getTarget());
      } else if (link.getType().equals("chatto")) {
         ChatContact contact;
         // A contact that is not in the main list gets a placeholder, using the target as id and
         // every name, with status -11 and group 0.
         if ((contact = (ChatContact)olaListScreen.getListModel().find(link.getTarget())) == null) {
            (contact = new ChatContact()).setId(link.getTarget());
            contact.setName(contact.getId());
            contact.setDisplayName(contact.getId());
            contact.setAlias(contact.getId());
            contact.setStatus(-11);
            contact.setGroup((short)0);
         }

         BuddyListForm.openItem(contact, true);
      } else if (link.getType().equals("viewme")) {
         showDefaultMessage();

         // meScreen may be null here; the try lets the request go ahead anyway.
         try {
            meScreen.dirty = true;
         } catch (Throwable ex) {
         }

         Network.getInstance().requestMeScreen(link.getTarget(), 0, false);
      } else if (link.getType().equals("replyto")) {
         String reply = new StringBuffer("@").append(link.getTarget()).append(" ").toString();
         // Replies inside a room whose name starts with '#' carry the room too. Example: target
         // bob in room #fun gives "@bob #fun ".
         if (Settings.currentRoom != null && Settings.currentRoom.charAt(0) == '#') {
            reply = new StringBuffer("@").append(link.getTarget()).append(" ").append(Settings.currentRoom).append(" ").toString();
         }

         MeScreen.reply(reply, link.getPostId());
      } else if (link.getType().equals("openphoto")) {
         Log.debug(MainCanvas.class, new StringBuffer("Download media id nay ne: ").append(link.getMedia().getId()).toString());
         showDefaultMessage();
         Settings.autoPlayMedia = false;
         Network.getInstance().downloadMedia(link.getMedia().getId());
         // The media id and name are kept in CameraCaptureScreen's static fields for the viewer
         // that handles the download; photos also turn off auto-play and clear the cached image.
         CameraCaptureScreen.mediaId = link.getMedia().getId();
         CameraCaptureScreen.mediaName = link.getMedia().getName();
         ImageViewScreen.cachedImage = null;
      } else if (link.getType().equals("openvideo")) {
         showDefaultMessage();
         Network.getInstance().downloadMedia(link.getMedia().getId());
         CameraCaptureScreen.mediaId = link.getMedia().getId();
         CameraCaptureScreen.mediaName = link.getMedia().getName();
      } else if (link.getType().equals("openaudio")) {
         showDefaultMessage();
         Network.getInstance().downloadMedia(link.getMedia().getId());
         CameraCaptureScreen.mediaId = link.getMedia().getId();
         CameraCaptureScreen.mediaName = link.getMedia().getName();
      } else if (link.getType().equals("copy")) {
         clipboardText = link.getCopyText();
      } else if (link.getType().equals("delme")) {
         showDefaultMessage();
         Network.getInstance().deleteMePost(link.getPostId());
         if (meScreen != null) {
            meScreen.removeSelectedItem();
         }

         popScreen();
      } else if (link.getType().equals("rss")) {
         showDefaultMessage();
         Network.getInstance().requestRss(link.getTarget());
      } else if (link.getType().equals("msg") || link.getType().equals("sms")) {
         // Links with options open the SMS screen, which is reused and updated when it already
         // exists. Without options, a msg is sent at once and an sms is shown as an info dialog of
         // text and recipient.
         if (link.getOptions() != null && link.getOptions().length != 0) {
            if (smsScreen == null) {
               smsScreen = new SmsScreen(link.getTitle(), link.getCost(), link, caller);
            } else {
               ((Displayable)smsScreen).setTitle(link.getTitle());
               smsScreen.setLink(link);
               smsScreen.previous = caller;
            }

            if (link.getType().equals("sms")) {
               smsScreen.setSmsMode(true);
            } else {
               smsScreen.setSmsMode(false);
            }

            OlaMEMIDlet.display.setCurrent(smsScreen);
         } else {
            String text = link.getText();
            if (link.getType().equals("msg")) {
               Network.getInstance().sendMessage(new String[]{link.getRecipient()}, text, (short)0);
               showAlert(Strings.getInstance().messageSent);
            } else {
               showDefaultMessage();
               showInfoDialog(text, link.getRecipient(), new OpenLinkAction());
            }
         }
      }

   }

   /**
    * Any previous detail screen is closed first, so only one is open at a time.
    */
   public static void showPhotoDetail(CacheEntry entry) {
      if (photoDetailScreen != null) {
         photoDetailScreen.close();
         photoDetailScreen = null;
      }

      photoDetailScreen = new PhotoDetailScreen(Strings.getInstance().photoDetailTitle, entry, entry.getTitle(), entry.getSize(), entry.getOwner());
      OlaMEMIDlet.display.setCurrent(photoDetailScreen);
   }

   /**
    * The canvas goes back on the display before the detail screen is closed.
    */
   public static void closePhotoDetail() {
      OlaMEMIDlet.display.setCurrent(getInstance());
      if (photoDetailScreen != null) {
         photoDetailScreen.close();
         photoDetailScreen = null;
      }

   }

   public static void showOptionsScreen() {
      optionsScreen = new OptionsScreen();
      OlaMEMIDlet.display.setCurrent(optionsScreen);
   }

   public static void showInfoScreen() {
      infoScreen = new InfoScreen();
      OlaMEMIDlet.display.setCurrent(infoScreen);
   }

   /**
    * Does nothing unless confirmations are on. The selected entry's id is captured now, so a later
    * change of selection does not alter what is removed.
    */
   public static void confirmRemoveFriend() {
      if (Settings.confirmEnabled) {
         closeCurrentScreen();
         showDialog(Strings.getInstance().confirmNotice, Strings.getInstance().ok, new RemoveAction(olaListScreen.getListModel().getSelected().getId(), 0), 1);
      }
   }

   public static void confirmBlockUser() {
      if (Settings.confirmEnabled) {
         closeCurrentScreen();
         showDialog(Strings.getInstance().confirmNotice, Strings.getInstance().ok, new BlockAction(), 1);
      }
   }

   /**
    * Disposes and clears every cached tab screen, then the tab bar last. blinkTicks is reset so
    * the blinking icons stop.
    */
   public static void releaseAllScreens() {
      blinkTicks = 0;
      if (accountListScreen != null) {
         accountListScreen.dispose();
         accountListScreen = null;
      }

      if (olaListScreen != null) {
         olaListScreen.dispose();
         olaListScreen = null;
      }

      if (yahooScreen != null) {
         yahooScreen.dispose();
         yahooScreen = null;
      }

      currentList = null;
      if (chatWindowScreen != null) {
         chatWindowScreen.dispose();
         chatWindowScreen = null;
      }

      if (curtChatsScreen != null) {
         curtChatsScreen.dispose();
         curtChatsScreen = null;
      }

      if (publicRoomScreen != null) {
         publicRoomScreen.dispose();
         publicRoomScreen = null;
      }

      if (profileScreen != null) {
         profileScreen.dispose();
         profileScreen = null;
      }

      if (cameraScreen != null) {
         cameraScreen.dispose();
         cameraScreen = null;
      }

      if (imageViewScreen != null) {
         imageViewScreen.dispose();
         imageViewScreen = null;
      }

      if (photoBoxScreen != null) {
         photoBoxScreen.dispose();
         photoBoxScreen = null;
      }

      if (gameBoxScreen != null) {
         gameBoxScreen.dispose();
         gameBoxScreen = null;
      }

      if (meScreen != null) {
         meScreen.dispose();
         meScreen = null;
      }

      if (welcomeScreen != null) {
         welcomeScreen.dispose();
         welcomeScreen = null;
      }

      if (browserScreen != null) {
         browserScreen.dispose();
         browserScreen = null;
      }

      if (screenTabs != null) {
         screenTabs.dispose();
         screenTabs = null;
      }

   }

   /**
    * Builds a space-separated report text from the session token, login name and user text, then
    * shows it for confirmation with ReportSmsAction.
    */
   public static void sendReportSms(String text) {
      showInfoDialog(new StringBuffer("olam 39 4 ").append(sessionToken).append(" 7 ").append(loginName).append(" 24 ").append(text).toString(), String.valueOf(8231), new ReportSmsAction());
   }

   public static void showHelpScreen() {
      switchScreen(helpScreen = new HelpScreen(), false);
   }

   /**
    * With a tab bar, this returns to its current tab; without one, it goes back to the account
    * list, and switchScreen disposes the help screen.
    */
   public static void hideHelpScreen() {
      if (screenTabs != null) {
         screenTabs.showCurrent();
         helpScreen.dispose();
      } else {
         switchScreen(MainCanvas.accountListScreen, true);
      }

      helpScreen = null;
   }

   /**
    * If the user is not viewing this chat in the chat window, the unread notice is stored on the
    * chat's state for later; otherwise it is shown now. curtChatsScreen, currentScreen and the
    * state that findChat returns are all used without null checks.
    */
   public static void updateChatNotify(String chatId, int messageType) {
      ChatState state = curtChatsScreen.findChat(chatId, (short)0);
      if (!currentScreen.equals(chatWindowScreen) || !chatWindowScreen.contact.getName().equals(chatId)) {
         state.unreadPending = true;
         state.messageType = (short)messageType;
         state.chatId = chatId;
      } else {
         showUnreadAlert(chatId, messageType);
      }

   }

   /**
    * messageType indexes messageTypeNames, so it must be within that array.
    */
   public static void showUnreadAlert(String chatId, int messageType) {
      String[] options = new String[]{Strings.getInstance().ok, Strings.getInstance().close};
      Action[] actions = new Action[]{new UnreadAcceptAction(chatId, messageType), new UnreadDeclineAction(chatId, messageType)};
      showDialogWithOptions(new StringBuffer(String.valueOf(chatId)).append(" ").append(Strings.getInstance().unreadNotice).append(" ").append(Strings.getInstance().messageTypeNames[messageType]).toString(), options, actions, 1);
   }

   /**
    * Does nothing when an unread notice is already pending, so that notice wins. Otherwise the
    * choice between storing and showing follows updateChatNotify.
    */
   public static void notifyNewChat(String chatId, int messageType) {
      ChatState state;
      if (!(state = curtChatsScreen.findChat(chatId, (short)0)).unreadPending) {
         if (!currentScreen.equals(chatWindowScreen) || !chatWindowScreen.contact.getName().equals(chatId)) {
            state.newChatPending = true;
            state.messageType = (short)messageType;
            state.chatId = chatId;
         } else {
            showNewChatDialog(chatId, messageType);
         }

      }
   }

   public static void showNewChatDialog(String chatId, int messageType) {
      String[] options = new String[]{Strings.getInstance().ok, Strings.getInstance().close};
      Action[] actions = new Action[]{new NewChatAcceptAction(chatId, messageType), new NewChatDeclineAction(chatId, messageType)};
      showDialogWithOptions(new StringBuffer(String.valueOf(chatId)).append(" ").append(Strings.getInstance().newChatNotice).append(" ").append(Strings.getInstance().messageTypeNames[messageType]).toString(), options, actions, 1);
   }

   /**
    * idleTimeout belongs to the top dialog, but idleStep is static and shared by every
    * ActiveScreen. These three setters do nothing when no dialog is shown.
    */
   public static void disableIdleTimeout() {
      if (activeScreen != null) {
         activeScreen.idleTimeout = Integer.MAX_VALUE;
         ActiveScreen.idleStep = Integer.MAX_VALUE;
      }

   }

   public static void setIdleTimeoutShort() {
      if (activeScreen != null) {
         activeScreen.idleTimeout = 6000;
         ActiveScreen.idleStep = 1200;
      }

   }

   /**
    * Only the long setting also raises ActiveScreen.longIdle; the other two leave it as it was.
    */
   public static void setIdleTimeoutLong() {
      if (activeScreen != null) {
         activeScreen.idleTimeout = 60000;
         ActiveScreen.idleStep = 10;
         ActiveScreen.longIdle = true;
      }

   }

   private static void updateClock() {
      // The clock refreshes every 10 frames, about every half second; a one-digit minute is
      // zero-padded.
      if (clockEnabled && frameCount % 10 == 0) {
         // Example: 9:05 gives clockHour "9" and clockMinute "05"; the hour is not padded.
         now.setTime(System.currentTimeMillis());
         calendar.setTime(now);
         clockHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
         if ((clockMinute = String.valueOf(calendar.get(Calendar.MINUTE))).length() == 1) {
            clockMinute = new StringBuffer("0").append(clockMinute).toString();
         }
      }

   }

   /**
    * Starts the 12-frame offset sequence that paint plays out.
    */
   public final void startShakeAnimation() {
      this.shakeTicks = 12;
   }

   /**
    * starIcon stays null if loading failed in initialize, and drawImage then throws
    * NullPointerException.
    */
   public static void drawStarIcon(Graphics g, int x, int y) {
      g.drawImage(starIcon, x, y, 0);
   }

   /**
    * The content is opened before popScreen and the tab select, so the tab shows it at once.
    */
   public static void showBrowser(String label, String[] items, String[] actions, int selected) {
      if (browserScreen == null) {
         browserScreen = new BrowserScreen();
         screenTabs.addTab(browserScreen, "browserScreen", Strings.getInstance().browserTitle, 10, 10, -1);
      }

      browserScreen.open(label, items, actions, selected);
      popScreen();
      screenTabs.select("browserScreen");
   }

   /**
    * Creates the browser tab and loads its home page only when none exists; it does not select the
    * tab.
    */
   public static void ensureBrowser() {
      if (browserScreen == null) {
         browserScreen = new BrowserScreen();
         screenTabs.addTab(browserScreen, "browserScreen", Strings.getInstance().browserTitle, 10, 10, -1);
         browserScreen.loadHome();
      }

   }

   public static void showBrowserWithItems(ChatMessage[] entries, String emptyMsg) {
      if (browserScreen == null) {
         browserScreen = new BrowserScreen();
         screenTabs.addTab(browserScreen, "browserScreen", Strings.getInstance().browserTitle, 10, 10, -1);
      }

      browserScreen.showMessages(entries);
      popScreen();
      screenTabs.select("browserScreen");
   }

   /**
    * Returns to the tab selected before the browser, then frees it.
    */
   public static void hideBrowser() {
      if (browserScreen != null) {
         screenTabs.removeTab("browserScreen");
         screenTabs.restorePrevious();
         browserScreen.dispose();
         browserScreen = null;
         System.gc();
      }
   }

   /**
    * The URL is kept in pendingUrl and given to OpenUrlAction; the prompt shows it in quotes, and
    * the dialog passes 15 as its buttons value.
    */
   public static void confirmOpenLink(String url) {
      pendingUrl = url;
      Action[] actions = new Action[]{new OpenUrlAction(contactStore, pendingUrl), defaultListener};
      showDialogWithOptions(new StringBuffer(String.valueOf(Strings.getInstance().openLinkPrompt)).append(" \"").append(pendingUrl).append("\"").toString(), new String[]{Strings.getInstance().openLabel, Strings.getInstance().cancel}, actions, 15);
   }

   /**
    * Entry 0 of the stored names must equal loginName, ignoring case, and at least one contact
    * must follow. Each later name is reopened in recent chats, with a placeholder contact if it is
    * not in the list. Example: {"u1", "u2", "u3"} with login "U1" reopens u2 and u3.
    */
   public static void restoreChatHistory() {
      if (Settings.restoreChats) {
         try {
            String[] names;
            if ((names = HistoryStore.getInstance().loadNames()) != null && names.length > 1 && names[0].toLowerCase().equals(loginName.toLowerCase())) {
               for(int i = 1; i < names.length; ++i) {
                  ChatContact contact;
                  if ((contact = (ChatContact)olaListScreen.getListModel().find(names[i])) == null) {
                     (contact = new ChatContact()).setId(names[i]);
                     contact.setName(names[i]);
                     contact.setDisplayName(names[i]);
                     contact.setAlias(names[i]);
                     contact.setStatus(-11);
                     contact.setGroup((short)0);
                  }

                  if (chatWindowScreen == null) {
                     curtChatsScreen.openChatQuietly(contact, false);
                  } else {
                     showChatWindow();
                     curtChatsScreen.openChatQuietly(contact, false);
                  }
               }
            }
         } catch (Throwable ex) {
            ex.printStackTrace();
         }
      }
   }

   /**
    * Reads "/graphics/<name>.dat" from the owner's resources and returns null on any failure. A
    * missing resource yields a null stream, so decodeImage throws, and the close in finally fails
    * inside its own catch.
    */
   public static Image loadGraphic(Class owner, String name, int expectedSize) {
      InputStream input = owner.getResourceAsStream(new StringBuffer("/graphics/").append(name).append(".dat").toString());

      Image image;
      try {
         image = decodeImage(PNG_SIGNATURE, input, expectedSize);
      } catch (Throwable ex) {
         image = null;
      } finally {
         try {
            input.close();
         } catch (Throwable ex) {
         }

      }

      return image;
   }

   // The .dat resources are PNG files stored without their 8-byte signature; it is put back before decoding.
   private static Image decodeImage(byte[] header, InputStream input, int expectedLength) throws IOException {
      if (input == null) {
         throw new IOException();
      } else if (header != null && header.length == 8) {
         byte[] buf;
         // The buffer holds the header plus available() bytes plus one spare byte, so a stream
         // whose available() is exact never fills it.
         System.arraycopy(header, 0, buf = new byte[input.available() + 9], 0, header.length);
         int pos = header.length;

         int count;
         while((count = input.read(buf, pos, buf.length - pos)) != -1) {
            // A full buffer grows by 4096. Without this, read would be asked for 0 bytes, return 0
            // rather than -1, and never end the loop.
            if ((pos += count) == buf.length) {
               byte[] tmp = new byte[buf.length + 4096];
               System.arraycopy(buf, 0, tmp, 0, pos);
               buf = tmp;
            }
         }

         // Only an exact byte count is accepted. Example: "optionicon" must read 272 bytes, so pos
         // is 280 when it is decoded.
         if (pos - header.length != expectedLength) {
            return null;
         } else {
            return Image.createImage(buf, 0, pos);
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * peekCurrentScreen and dispatchLink give package code access to currentScreen and
    * dispatchLinkAction.
    */
   static BaseCanvas peekCurrentScreen() {
      return currentScreen;
   }

   static void dispatchLink(LinkAction linkAction, Displayable caller) {
      dispatchLinkAction(linkAction, caller);
   }
}
