/*
 * Opens the device camera in an LCDUI Form, takes a snapshot when the user picks the capture
 * command, and then either shows the picture on this canvas for panning or uploads it. The
 * constructor builds the player and video control and shows the viewfinder. commandAction sets
 * actionPending, and onCaptureReady does work only when that flag and initialized are both set.
 * Player, video control, snapshot bytes and result ids are static, and the Action classes that
 * copy, send or report the media read them.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public class CameraCaptureScreen extends BaseCanvas implements CommandListener {
	/**
	 * Id of the captured media. It is cleared at the start of each capture and read by CopyIdTask
	 * and SendMediaTask.
	 */
	public static String mediaId;
	/**
	 * Read by SendDoneTask to update the photo box item and to notify the server.
	 */
	public static long lastCaptureTime;
	/**
	 * Decoded picture drawn by paint. It stays null until a small enough snapshot is decoded, and
	 * it is cleared on hide, on upload and by clearImages.
	 */
	public static Image snapshotImage = null;
	/**
	 * True when the picture was scaled into swapped bounds and must be drawn turned 90 degrees;
	 * handleKey then swaps its width and height too.
	 */
	private boolean rotated = false;
	public static String imageName = null;
	/**
	 * Raw snapshot bytes kept while the picture is on screen. They are dropped when the picture is
	 * uploaded or the screen hides.
	 */
	public static byte[] imageData;
	/**
	 * Bien toan cuc de player
	 */
	private static Player player;
	/** Video control se dc khoi tao trong constructor */
	private static VideoControl videoControl;
	/**
	 * These six flags are reset to false in the constructor and again at the start of each
	 * capture.
	 */
	public static boolean captureFlag = false;
	public static boolean sendFlag = false;
	public static boolean saveFlag = false;
	public static boolean captureDone = false;
	public static boolean ready = false;
	public static boolean cancelled = false;
	/**
	 * Viewfinder item from the video control. It is still null after the constructor when the
	 * camera could not be opened, and that starts the error path.
	 */
	private Item videoItem = null;
	private Form form = null;
	/**
	 * Set only by the capture command. onCaptureReady clears it, so one command gives at most one
	 * snapshot.
	 */
	private boolean actionPending = false;
	/**
	 * Set at the end of the constructor, even after a camera failure, and required by
	 * onCaptureReady.
	 */
	private boolean initialized = false;
	private MenuItem chatCommand;
	private MenuItem meCommand;
	private MenuItem settingsCommand;
	private MenuItem backCommand;
	private MenuItem helpCommand;
	private MenuItem retakeCommand;
	/**
	 * Passed to every upload and reset to false each time the screen is built.
	 */
	public static boolean saveToServer = false;
	public static byte[] captureData;
	public static String contactId;
	public static String contactName;
	public static String mediaName;
	/**
	 * Dang upload anh
	 */
	public boolean uploading = false;
	/**
	 * Chup anh tu chat
	 */
	public boolean fromChat = true;

	/**
	 * Snapshot size in whole kilobytes, truncated, so 1500 bytes gives 1.
	 */
	private int imageSizeKb;

	/**
	 * Shows the Form first and then opens the camera into it. Whatever happens with the camera, it
	 * ends by adding the back menu item, resetting the shared flags and centring the image
	 * position.
	 */
	public CameraCaptureScreen(byte[] data, boolean flag) {
		initialized = false;
		saveToServer = false;
		MainCanvas.showDefaultMessage();
		form = new Form(Strings.getInstance().cameraTitle);
		form.addCommand(new Command(Strings.getInstance().captureLabel, Command.OK, 1));
		form.addCommand(new Command(Strings.getInstance().backLabel, Command.BACK, 1));
		form.setCommandListener(this);
		/**
		 * Khoi tao Camera
		 */
		OlaMEMIDlet.display.setCurrent(form);
		// Runs at most once. Every path ends in break, which acts as an early exit to the
		// videoItem check below.
		while (true) {
			try {
				// With vendorId 0 the image locator is tried first and the video locator is the
				// fallback; any other vendor id tries them the other way round.
				if (MainCanvas.vendorId == 0) {
					try {
						/**
						 * Khoi tao capture://image
						 */
						player = Manager.createPlayer("capture://image");
					} catch (Throwable throwable) {
						/**
						 * Khoi tao capture://video
						 */
						player = Manager.createPlayer("capture://video");
					}
				} else {
					try {
						/**
						 * Khoi tao capture://video
						 */
						player = Manager.createPlayer("capture://video");
					} catch (Throwable throwable) {
						/**
						 * Khoi tao capture://image
						 */
						player = Manager.createPlayer("capture://image");
					}
				}
				// A failure here, or in creating the player, leaves videoItem null, so the camera
				// is released and an alert is shown.
				player.realize();
				// Without MMAPI's VideoControl class this throws NoClassDefFoundError.
				videoControl = (VideoControl) player.getControl("VideoControl");
			} catch (Throwable e) {
				break;
			}
			// A player without a video control cannot show a viewfinder or take snapshots.
			if (videoControl == null) {
				Log.debug(CameraCaptureScreen.class, "Null Video Controller");
				break;
			}
			// Mode 0 is VideoControl.USE_GUI_PRIMITIVE; with a null argument the control returns
			// an LCDUI Item for the Form.
			videoItem = (Item) videoControl.initDisplayMode(0, null);
			try {
				// Centres the video: a 240-wide view with a 176-wide display gives x = (240 - 176)
				// >> 1 = 32.
				int x = (viewWidth - videoControl.getDisplayWidth()) >> 1;
				int y = (viewHeight - videoControl.getDisplayHeight()) >> 1;
				videoControl.setDisplayLocation(x, y);
				videoControl.setDisplayFullScreen(true);
			} catch (Throwable e) {// Unsuported
				try {
					// Fallback when full screen is not supported: the video fills the view width
					// and leaves the font height minus 4 pixels free at the bottom.
					videoControl.setDisplaySize(viewWidth, viewHeight - FontHolder.mainFont.getHeight() + 4);
				} catch (Throwable e1) {
					// Khong ho tro thi bo qua
				}
			}
			videoControl.setVisible(true);
			videoItem.setLayout(Item.LAYOUT_CENTER);
			form.append(videoItem);
			videoControl.setVisible(true);
			MainCanvas.closeAllScreens();
			try {
				// A start failure is only logged, and the form still shows the video item.
				player.prefetch();
				player.start();
			} catch (Throwable e) {
				Log.debug(CameraCaptureScreen.class, e);
			}
			break;
		}
		MainCanvas.closeAllScreens();
		if (videoItem == null) {
			// The camera did not open: the canvas comes back with the error on it.
			releaseCamera();
			OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			MainCanvas.showAlert(Strings.getInstance().cameraErrorText);
		}
		// Back is the only menu item until a snapshot succeeds and rebuildMenu adds the rest.
		backCommand = new MenuItem(Strings.getInstance().backLabel, new CameraBackTask(this));
		addMenuItem(backCommand);
		initialized = true;
		captureFlag = false;
		uploading = false;
		sendFlag = false;
		saveFlag = false;
		ready = false;
		captureDone = false;
		/**
		 * draw Image
		 */
		imageX = viewWidth / 2;
		imageY = viewHeight / 2;
		scrollEnabled = false;
	}

	/**
	 * Ve anh da chup, hoac nen trong neu chua co anh
	 */
	protected final void paint(Graphics graphics) {
		// Both branches fill the view with the same background and frame it with two rounded
		// boxes; only the picture between them differs.
		if (snapshotImage != null) {
			graphics.setClip(0, 0, viewWidth, viewHeight);
			graphics.setColor(MainCanvas.gradientPalette[70]);
			graphics.fillRect(0, 0, viewWidth, viewHeight);
			// imageX and imageY are the picture's centre, so panning moves the centre. A rotated
			// picture is drawn turned 90 degrees through drawRegion.
			if (!rotated) {
				graphics.drawImage(snapshotImage, imageX, imageY, Graphics.VCENTER | Graphics.HCENTER);
			} else {
				graphics.drawRegion(snapshotImage, 0, 0, snapshotImage.getWidth(), snapshotImage.getHeight(), Sprite.TRANS_ROT90, imageX, imageY,
						Graphics.VCENTER | Graphics.HCENTER);
			}
			MainCanvas.drawRoundedBox(graphics, MainCanvas.gradientPalette[40], 1, 1, viewWidth - 2, viewHeight - 2, 1);
			MainCanvas.drawRoundedBox(graphics, MainCanvas.gradientPalette[30], 0, 0, viewWidth, viewHeight, 1);
			// The clip is widened back to the whole screen so that later drawing outside the view
			// is not cut off.
			graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		} else {
			graphics.setClip(0, 0, viewWidth, viewHeight);
			graphics.setColor(MainCanvas.gradientPalette[70]);
			graphics.fillRect(0, 0, viewWidth, viewHeight);
			MainCanvas.drawRoundedBox(graphics, MainCanvas.gradientPalette[40], 1, 1, viewWidth - 2, viewHeight - 2, 1);
			MainCanvas.drawRoundedBox(graphics, MainCanvas.gradientPalette[30], 0, 0, viewWidth, viewHeight, 1);
			graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		}
	}

	/**
	 * Commands are matched by label text because they are created inline in the constructor and no
	 * references to them are kept.
	 */
	public void commandAction(Command command, Displayable screen) {
		if (command.getLabel().equals(Strings.getInstance().captureLabel)) {
			// Capture returns to the canvas and only marks the request; the snapshot itself is
			// taken in onCaptureReady.
			OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
			actionPending = true;
			MainCanvas.switchScreen(MainCanvas.cameraScreen, false);
		} else if (command.getLabel().equals(Strings.getInstance().backLabel)) {
			exitCapture(false);
		}
	}

	/**
	 * Closes the player and returns from the camera to the chat window tab or the me screen tab,
	 * chosen by fromChat. With closeScreen true it also closes the current screen and restores the
	 * long idle timeout.
	 */
	public final void exitCapture(boolean closeScreen) {
		OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
		releaseCamera();
		if (fromChat) {
			MainCanvas.screenTabs.select("chatWindow");
		} else {
			MainCanvas.screenTabs.select("meScreen");
		}
		MainCanvas.closeCamera();
		MainCanvas.requestRepaint();
		MainCanvas.cameraScreen = null;
		MainCanvas.closeAllScreens();
		if (closeScreen) {
			MainCanvas.closeCurrentScreen();
			MainCanvas.showDefaultMessage();
			MainCanvas.setIdleTimeoutLong();
		}
	}

	/**
	 * Nulls the form, item and control before closing the player. A null player or a failing close
	 * is swallowed, and in that case player stays set.
	 */
	private void releaseCamera() {
		form = null;
		videoItem = null;
		try {
			videoControl = null;
			player.close();
			player = null;
		} catch (Throwable e) {
		}
		System.gc();
	}

	/**
	 * Must run before rebuildMenu, which adds these items; backCommand is made in the constructor
	 * instead.
	 */
	private void createCommands() {
		chatCommand = new MenuItem(Strings.getInstance().chatLabel, new CameraChatTask(this));
		meCommand = new MenuItem(Strings.getInstance().meLabel, new CameraMeTask(this));
		settingsCommand = new MenuItem(Strings.getInstance().settingsLabel, new CameraSettingsTask(this));
		helpCommand = new MenuItem(Strings.getInstance().helpLabel, new CameraHelpTask(this));
		retakeCommand = new MenuItem(Strings.getInstance().retakeLabel, new CameraRetakeTask(this));
	}

	/**
	 * Upload path used when the picture cannot be shown here. It drops the decoded image and the
	 * raw bytes, shows the uploading message and shortens the idle timeout before handing the data
	 * to Network.
	 */
	private void sendSnapshot(byte[] data) {
		CameraCaptureScreen.snapshotImage = null;
		// The size of the image just sent becomes the new upload threshold and is saved in
		// SettingsStore slot 35.
		MainCanvas.uploadThreshold = data.length;
		SettingsStore.values[35] = String.valueOf(MainCanvas.uploadThreshold);
		SettingsStore.getInstance().save();
		MainCanvas.closeAllScreens();
		CameraCaptureScreen.imageData = null;
		uploading = true;
		MainCanvas.showMessageBox(Strings.getInstance().uploadingText);
		MainCanvas.setIdleTimeoutShort();
		Network.getInstance().uploadImage(data, saveToServer);
		System.gc();
	}

	/**
	 * From chat the order is chat, me, settings, retake, help, back; otherwise retake moves to the
	 * top in place of chat.
	 */
	private void rebuildMenu() {
		clearMenu();
		if (this.fromChat) {
			addMenuItem(chatCommand);
		} else {
			addMenuItem(retakeCommand);
		}
		addMenuItem(meCommand);
		addMenuItem(settingsCommand);
		if (this.fromChat) {
			addMenuItem(retakeCommand);
		}
		addMenuItem(helpCommand);
		addMenuItem(backCommand);
	}

	/**
	 * Does nothing unless a capture command is pending and the constructor has finished. It then
	 * resets the shared state, takes the snapshot, and uploads, shows or scales it.
	 */
	protected final void onCaptureReady() {
		byte[] snapshot;
		if (actionPending) {
			actionPending = false;
			if (initialized) {
				captureFlag = false;
				uploading = false;
				sendFlag = false;
				saveFlag = false;
				captureDone = false;
				ready = false;
				mediaId = null;
				OlaMEMIDlet.display.setCurrent(MainCanvas.getInstance());
				MainCanvas.showMessageBox(Strings.getInstance().waitText);
				// Encoding strings are fetched once and reused by later captures.
				if (Settings.snapshotEncodings == null) {
					Settings.snapshotEncodings = StringUtil.getSnapshotEncodings();
				}

				snapshot = null;
				try {
					// Each mode tries one encoding and falls back to the next: mode 1 uses entries
					// 0 and 1, modes 0 and 2 use 2 and 3, and any other mode uses 4 and 5.
					switch (Settings.captureMode) {
						case 1:
							try {
								snapshot = videoControl.getSnapshot(Settings.snapshotEncodings[0]);
							} catch (Throwable e) {
								snapshot = videoControl.getSnapshot(Settings.snapshotEncodings[1]);
							}
							break;
						case 2:
						case 0:
							try {
								snapshot = videoControl.getSnapshot(Settings.snapshotEncodings[2]);
							} catch (Throwable e) {
								snapshot = videoControl.getSnapshot(Settings.snapshotEncodings[3]);
							}
							break;
						default:
							try {
								snapshot = videoControl.getSnapshot(Settings.snapshotEncodings[4]);
							} catch (Throwable t) {
								snapshot = videoControl.getSnapshot(Settings.snapshotEncodings[5]);
							}
							break;
					}
				} catch (Throwable e) {
					/** Che do chup hien tai loi thi chuyen sang che do khac va luu lai */
					if (Settings.captureMode != 0) {
						exitCapture(false);
						// Modes 1 and 2 fall back to mode 0, and mode 3 falls back to mode 2; any
						// other nonzero mode is saved unchanged. The result goes to SettingsStore
						// slot 37, and the next capture uses it.
						switch (Settings.captureMode) {
							case 1:
								MainCanvas.showAlert(new StringBuffer(Strings.getInstance().captureModeFailedPrefix)
										.append(Strings.getInstance().captureMode1Name).append(Strings.getInstance().captureModeSwitchText)
										.append(Strings.getInstance().captureMode0Name).toString());
								Settings.captureMode = 0;
								break;
							case 2:
								MainCanvas.showAlert(new StringBuffer(Strings.getInstance().captureModeFailedPrefix)
										.append(Strings.getInstance().captureMode2Name).append(Strings.getInstance().captureModeSwitchText)
										.append(Strings.getInstance().captureMode0Name).toString());
								Settings.captureMode = 0;
								break;
							case 3:
								MainCanvas.showAlert(new StringBuffer(Strings.getInstance().captureModeFailedPrefix)
										.append(Strings.getInstance().captureMode3Name).append(Strings.getInstance().captureModeSwitchText)
										.append(Strings.getInstance().captureMode2Name).toString());
								Settings.captureMode = 2;
								break;
							default:
								break;
						}
						SettingsStore.values[37] = String.valueOf(Settings.captureMode);
						SettingsStore.getInstance().save();
						return;
					}
					// Only mode 0 reaches this point. It makes one last attempt with the default
					// encoding, which MMAPI selects when the type is null.
					try {
						snapshot = videoControl.getSnapshot(null);
					} catch (Throwable e1) {
						exitCapture(false);
						MainCanvas.showAlert(Strings.getInstance().snapshotFailedText);
						return;
					}
				}
				// Once a snapshot is in hand the camera is no longer needed, so it is released at
				// once.
				if (snapshot == null) {
					exitCapture(false);
					MainCanvas.showAlert(Strings.getInstance().snapshotFailedText);
					return;
				} else {
					releaseCamera();
				}
				CameraCaptureScreen.imageData = snapshot;
				imageSizeKb = CameraCaptureScreen.imageData.length / 1024;
				Log.debug(CameraCaptureScreen.class, new StringBuffer("Capture Image with length of byte: ").append(CameraCaptureScreen.imageData.length).append(" (bytes)").toString());
				// A snapshot at or above uploadThreshold bytes is uploaded before it is shown.
				// Smaller ones are shown here first.
				if (snapshot.length >= MainCanvas.uploadThreshold) {
					System.out.println("Luu anh len server roi moi hien thi");
					CameraCaptureScreen.imageData = null;
					uploading = true;
					MainCanvas.showMessageBox(Strings.getInstance().uploadingText);
					MainCanvas.setIdleTimeoutShort();
					Network.getInstance().uploadImage(snapshot, saveToServer);
				} else {
					System.out.println("Hien thi anh len, ko save len server");
					try {
						CameraCaptureScreen.snapshotImage = Image.createImage(snapshot, 0, snapshot.length);
						// A picture that fits the view is shown as it is, with no scaling.
						if (snapshotImage.getHeight() <= viewHeight && snapshotImage.getWidth() <= viewWidth) {
							MainCanvas.closeAllScreens();
						} else {
							System.out.println("Phai scale anh, duoc hay ko?");
							int width = snapshotImage.getWidth();
							int height = snapshotImage.getHeight();
							try {
								// Scaling is tried only when the pixel count is below
								// maxScalePixels. Larger images, and any failure while scaling,
								// fall back to uploading.
								if (snapshotImage.getWidth() * snapshotImage.getHeight() < MainCanvas.maxScalePixels) {
									System.out.println("Duoc");
									/** Anh nho */
									int maxWidth = viewWidth;
									int maxHeight = viewHeight;
									rotated = false;
									/** Anh va man hinh khac chieu thi xoay anh */
									if ((snapshotImage.getWidth() - snapshotImage.getHeight()) * (viewWidth - viewHeight) < 0) {
										// A negative product means one of them is landscape and
										// the other portrait. A 320x240 picture on a 240x320 view
										// gives 80 * -80 < 0, so the bounds swap to 320x240 and
										// the picture is drawn rotated.
										int swap = maxWidth;
										maxWidth = maxHeight;
										maxHeight = swap;
										rotated = true;
									}
									/** Giu ti le anh trong khung */
									int h = maxHeight;
									int w;
									// Fits by height first and falls back to width: 480x480 into
									// 240x320 gives w = 480*320/480 = 320 > 240, so w = 240 and h
									// = 480*240/480 = 240.
									if ((w = snapshotImage.getWidth() * maxHeight / snapshotImage.getHeight()) > maxWidth) {
										w = maxWidth;
										h = snapshotImage.getHeight() * maxWidth / snapshotImage.getWidth();
									}

									// The pixels are copied out and the decoded image is dropped
									// before scaling, so only the array and the scaled result are
									// held at the same time.
									int[] rgbImage = new int[width * height];
									snapshotImage.getRGB(rgbImage, 0, width, 0, 0, width, height);
									snapshotImage = null;
									System.gc();

									// processAlpha is false, so the scaled pixels are treated as
									// opaque.
									Image scaledImage = Image.createRGBImage(ImageScaler.scale(rgbImage, width, height, w, h), w, h, false);
									if (scaledImage != null) {
										snapshotImage = scaledImage;
										System.gc();
									}
									MainCanvas.closeAllScreens();
								} else { // anh lon
									sendSnapshot(snapshot);
								}
							} catch (Throwable e) {
								sendSnapshot(snapshot);
							}
						}
					} catch (Throwable e) {
						sendSnapshot(snapshot);
					}
				}
				// Runs on every path that did not return early, including the upload paths.
				this.createCommands();
				this.rebuildMenu();
			}
		}
	}

	/**
	 * Leaving the screen frees the picture and its bytes.
	 */
	public final void onHide() {
		super.onHide();
		snapshotImage = null;
		CameraCaptureScreen.imageData = null;
		System.gc();
	}

	/**
	 * Clears the shared picture and bytes without needing an instance.
	 */
	public static void clearImages() {
		snapshotImage = null;
		imageData = null;
	}
	/**
	 * Toa do anh
	 */
	private int imageX, imageY;
	/**
	 * Pixels moved per key press.
	 */
	private int panStep = 10; // Buoc di chuyen anh

	public final void handleKey(int keyCode) {
		// Without a snapshot there is no image to pan, and the key goes to the menu.
		if (menuState == 0 && snapshotImage != null) {
			int w = snapshotImage.getWidth();
			int h = snapshotImage.getHeight();
			// The picture is drawn turned 90 degrees, so its on-screen width is the bitmap height.
			if (rotated) { // Anh quay
				w = snapshotImage.getHeight();
				h = snapshotImage.getWidth();
			}
			switch (keyCode) {
				// phim trai
				case -3:
				case Canvas.KEY_NUM4:
					// Moves right only while the left edge stays at or left of x = 5. With imageX
					// 120 and w 400 the edge is at -80; a press gives -70, so imageX becomes 130.
					if ((this.imageX) - (w / 2) + panStep <= 5) {
						this.imageX += panStep;
					}
					break;
				// phim phai
				case -4:
				case Canvas.KEY_NUM6:
					// Mirror of the left case: the right edge must stay at or right of viewWidth -
					// 5.
					if ((this.imageX) + (w / 2) - panStep >= super.viewWidth - 5) {
						this.imageX -= panStep;
					}
					break;
				// phim len
				case -1:
				case Canvas.KEY_NUM2:
					if ((this.imageY - (h / 2) + panStep) <= 5) {
						this.imageY = this.imageY + panStep;
					}
					break;
				// phim xuong
				case -2:
				case Canvas.KEY_NUM8:
					// The bottom limit also leaves room for the menu bar.
					if ((this.imageY + (h / 2) - panStep) >= super.viewHeight - BaseCanvas.menuBarHeight - 5) {
						this.imageY = this.imageY - panStep;
					}
					break;
				default:
					super.handleKey(keyCode);
					break;
			}
		} else
			super.handleKey(keyCode);
		// Redraws after every key, even when nothing moved.
		redraw();
	}

	/**
	 * Pan Horizontal
	 * 
	 * @param pixels
	 *            quantity pixel pan
	 */
	protected final void panX(int pixels) {
		// Moves the centre without the edge limits that handleKey applies.
		imageX += pixels;
		redraw();
	}

	/**
	 * Pan vertical
	 * 
	 * @param pixels
	 *            quantity pixel pan
	 */
	protected final void panY(int pixels) {
		imageY += pixels;
		redraw();
	}

	public final void handleKeyAction(int keyCode) {
		// With no menu open, every key goes to panning; otherwise the base class handles it.
		if (menuState == 0) {
			handleKey(keyCode);
		} else {
			super.handleKeyAction(keyCode);
		}
	}

    static int getImageSizeKb(CameraCaptureScreen cam) {
		return cam.imageSizeKb;
	}

    /**
     * These accessors give other classes in the package the shared player and control. The release
     * methods only clear the static reference and do not close anything.
     */
    static Player getPlayer() {
    	return player;
    }

    static void releasePlayer(Player aPlayer) {
    	player = null;
    }

    static void releaseVideoControl(VideoControl videoCtrl) {
    	videoControl = null;
    }
}
