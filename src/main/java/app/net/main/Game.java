/*
 * Runs the game: a full-screen canvas forwards keys and touches, and a loop thread ticks the
 * current screen and repaints, sleeping 50 ms between passes. Painting stacks the screen, its
 * soft-key labels, the pop-up menu and the dialog. Keys go to the dialog first, then the menu,
 * then the screen. One dialog at a time is held as a type, text, action and optional choice list,
 * and opening another replaces it. TableRenderer.layoutCommands fills the slot and offset arrays,
 * which are read back to draw and hit-test the commands.
 */
package app.net.main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;
import app.net.Action;
import app.net.GameFont;
import app.net.Gfx;
import app.net.Hud;
import app.net.Lobby;
import app.net.Menu;
import app.net.MenuItem;
import app.net.Panel;
import app.net.Point;
import app.net.TableRenderer;

/**
 * The game's canvas and loop, and the static API of the screens: the current screen, the dialog
 * (message, confirm, choices, loading), the pop-up menu, the fonts and the command bar layout.
 * Every Game call runs under the Game class lock, as the loop and the connection do.
 */
public final class Game implements Runnable {
	/**
	 * Key codes treated as the left and right soft keys; handleKey and dialogKey compare raw key
	 * codes against them.
	 */
	public static final int SOFT_LEFT = -6;
	public static final int SOFT_RIGHT = -7;
	/**
	 * Dialog types stored in dialog; NONE means no dialog is open.
	 */
	private static final int NONE = 0;
	private static final int MESSAGE = 1;
	private static final int CONFIRM = 2;
	private static final int CHOICES = 3;
	private static final int LOADING = 4;
	/**
	 * Labels only: their actions are null, because dialogKey runs dialogAction instead.
	 */
	private static final MenuItem OK = new MenuItem("OK", null);
	private static final MenuItem YES = new MenuItem("Có", null);
	private static final MenuItem NO = new MenuItem("Không", null);
	private static final MenuItem CANCEL = new MenuItem("Hủy", null);
	/**
	 * The loop runs only while this field names its thread, so stop ends it after the current
	 * pass; volatile makes the change visible to the loop.
	 */
	private static volatile Thread loop;
	private static Hud screen;
	private static int dialog;
	private static String dialogText;
	private static Action dialogAction;
	private static Vector choices;
	private static int choice;
	private static Menu menu = new Menu();
	private static Menu currentMenu;
	/**
	 * Every text passed to showMessage, kept until cleanup.
	 */
	private static Vector messages = new Vector();
	private static int surrenderCount;
	private static TableRenderer renderer;
	private static Panel panel = new Panel();
	private static GameFont font = new GameFont(Font.SIZE_MEDIUM, 0);
	private static GameFont smallFont = new GameFont(Font.SIZE_SMALL, 0);
	private static GameFont labelFont = new GameFont(Font.SIZE_MEDIUM, 16777215);
	/**
	 * Filled by layoutCommands: each Point's x, y and anchor place one soft-key label, and the
	 * offset arrays add to its x and y.
	 */
	private static Point[] slots = { new Point(), new Point(), new Point() };
	private static int[] slotOffsetX = new int[3];
	private static int[] slotOffsetY = new int[3];
	private static Point counterPos = new Point();
	/**
	 * The last touch; -1 until the first touch, so isInside matches no slot before then.
	 */
	private static int pointerX = -1;
	private static int pointerY = -1;

	static {
		ClassLoaderHelper.markInitialized(74, 102, 0);
	}

	private static Surface canvas;

	// the phone's canvas: it paints the game and passes the keys and touches on
	private static final class Surface extends Canvas {
		Surface() {
			setFullScreenMode(true);
		}

		protected final void paint(Graphics g) {
			Game.paint(g);
		}

		protected final void keyPressed(int keyCode) {
			int action = 0;
			try {
				// getGameAction throws IllegalArgumentException for a code that is not a valid
				// key, so such keys reach handleKey with action 0.
				action = getGameAction(keyCode);
			} catch (IllegalArgumentException e) {
			}
			handleKey(keyCode, action);
		}

		// a touch on a command slot acts as its soft key
		protected final void pointerPressed(int x, int y) {
			pointerX = x;
			pointerY = y;
			// Slots 1 and -1 both fall through to fire, so any touch outside the two side slots
			// acts as a select.
			int slot = getRenderer().getPressedCommand();
			if (slot == 0) {
				keyPressed(SOFT_LEFT);
			} else if (slot == 2) {
				keyPressed(SOFT_RIGHT);
			} else {
				keyPressed(getKeyCode(FIRE));
			}
		}
	}

	/**
	 * Creates the canvas and the loop only once; a later call shows the canvas again and redoes
	 * the command layout from its current size.
	 */
	static void start(Display display) {
		if (canvas == null) {
			canvas = new Surface();
		}
		display.setCurrent(canvas);
		// The layout reads the canvas size and pointer support, so it runs after the canvas is
		// set.
		getRenderer().layoutCommands();
		if (loop == null) {
			loop = new Thread(new Game());
			loop.start();
		}
	}

	static void stop() {
		loop = null;
	}

	/**
	 * Each pass ticks the screen under the class lock, then repaints and waits for the paint to
	 * finish before sleeping, so ticks and paints alternate.
	 */
	public final void run() {
		while (loop == Thread.currentThread()) {
			synchronized (Game.class) {
				if (screen != null) {
					screen.tick();
				}
			}
			canvas.repaint();
			canvas.serviceRepaints();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Clears the screen, then stacks the screen, its soft-key labels, the menu and the dialog. The
	 * labels are drawn only when no menu or dialog covers them, and the clip is reset before each
	 * layer in case the one before narrowed it.
	 */
	static void paint(Graphics g) {
		synchronized (Game.class) {
			resetClip(g);
			Gfx.fillRect(0, 0, getWidth(), getHeight(), 0, g);
			if (screen != null) {
				screen.paint(g);
				resetClip(g);
				if (currentMenu == null && dialog == NONE) {
					getRenderer().drawCommands(g, screen.left, null, screen.right);
				}
			}
			if (currentMenu != null) {
				resetClip(g);
				currentMenu.paint(g);
			}
			if (dialog != NONE) {
				paintDialog(g);
			}
		}
	}

	/**
	 * Sizes the box to its contents. On a 240-wide screen the box is 220 wide at x 10, with text
	 * wrapped to 204. With a line height of 18, three lines and two choices give 5*18+16 = 106
	 * pixels, centred vertically.
	 */
	private static void paintDialog(Graphics g) {
		resetClip(g);
		int width = getWidth() - 20;
		Vector lines = wrap(dialogText, width - 16);
		int lineHeight = font.getHeight() + 2;
		int count = lines.size() + (dialog == CHOICES ? choices.size() : 0);
		int height = count * lineHeight + 16;
		int top = getCenterY() - height / 2;
		getRenderer().drawRoundBox(g, 10, top, width, height, 6201499, 2378578, 0);
		for (int i = 0; i < lines.size(); i++) {
			font.drawString(g, (String) lines.elementAt(i), getCenterX(), top + 8 + i * lineHeight, 2);
		}
		if (dialog == CHOICES) {
			for (int i = 0; i < choices.size(); i++) {
				int y = top + 8 + (lines.size() + i) * lineHeight;
				if (i == choice) {
					Gfx.fillRect(14, y, width - 8, lineHeight, 16701696, g);
				}
				font.drawString(g, ((MenuItem) choices.elementAt(i)).label, getCenterX(), y + 1, 2);
			}
			getRenderer().drawSelectCommands(g);
		} else if (dialog == MESSAGE) {
			getRenderer().drawCommands(g, OK, null, null);
		} else if (dialog == CONFIRM) {
			getRenderer().drawCommands(g, YES, null, NO);
		} else {
			getRenderer().drawCommands(g, null, null, CANCEL);
		}
	}

	/**
	 * Splits on single spaces and adds words while the line fits; a word wider than the line still
	 * gets a line of its own. start runs up to text.length() inclusive, so the last word is read,
	 * and a trailing space adds an empty word. text must not be null while a dialog is open.
	 */
	private static Vector wrap(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = line.length() > 0 ? line + " " + word : word;
			}
			start = end + 1;
		}
		lines.addElement(line);
		return lines;
	}

	// the keys go to the dialog, else the menu, else the screen (its soft keys run its commands)
	public static synchronized void handleKey(int keyCode, int action) {
		if (dialog != NONE) {
			dialogKey(keyCode, action);
		} else if (currentMenu != null) {
			currentMenu.keyPressed(keyCode, action);
		} else if (screen != null) {
			// The soft keys run the screen's own command items first; any other key, or a soft key
			// without a command, goes to keyPressed.
			if (keyCode == SOFT_LEFT && screen.left != null) {
				screen.left.action.run();
			} else if (keyCode == SOFT_RIGHT && screen.right != null) {
				screen.right.action.run();
			} else {
				screen.keyPressed(keyCode, action);
			}
		}
	}

	/**
	 * yes is the left soft key or fire. In a choice dialog, selecting runs the item's action
	 * without closing the dialog, so that action must close or replace it.
	 */
	private static void dialogKey(int keyCode, int action) {
		boolean yes = keyCode == SOFT_LEFT || action == Canvas.FIRE;
		if (dialog == CHOICES) {
			if (action == Canvas.UP) {
				// Moves wrap around: with three choices, up from 0 gives (0+3-1)%3 = 2, and down
				// from 2 gives 0.
				choice = (choice + choices.size() - 1) % choices.size();
			} else if (action == Canvas.DOWN) {
				choice = (choice + 1) % choices.size();
			} else if (yes) {
				((MenuItem) choices.elementAt(choice)).action.run();
			} else if (keyCode == SOFT_RIGHT) {
				// The action is read before closeDialog clears it and run afterwards, so it may
				// open a new dialog that stays up.
				Action no = dialogAction;
				closeDialog();
				if (no != null) {
					no.run();
				}
			}
		} else if (dialog == MESSAGE && (yes || keyCode == SOFT_RIGHT) || dialog == CONFIRM && yes) {
			// A message closes on either soft key or on fire; a confirm runs its action only on
			// yes.
			Action next = dialogAction;
			closeDialog();
			if (next != null) {
				next.run();
			}
		} else if ((dialog == CONFIRM || dialog == LOADING) && keyCode == SOFT_RIGHT) {
			// No closes a confirm without running its action, and the right key dismisses a
			// loading dialog.
			closeDialog();
		}
	}

	/**
	 * Tests the last touch against a rectangle whose right and bottom edges are excluded.
	 */
	public static boolean isInside(int x, int y, int width, int height) {
		return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
	}

	public static Object getCanvas() {
		return canvas;
	}

	/**
	 * Created lazily; the TableRenderer constructor loads the shared sprites, so the first call
	 * may read resources.
	 */
	public static TableRenderer getRenderer() {
		if (renderer == null) {
			renderer = new TableRenderer();
		}
		return renderer;
	}

	public static Panel getPanel() {
		return panel;
	}

	/**
	 * Before the canvas exists, sizes default to 240×320.
	 */
	public static int getWidth() {
		return canvas == null ? 240 : canvas.getWidth();
	}

	public static int getHeight() {
		return canvas == null ? 320 : canvas.getHeight();
	}

	public static int getCenterX() {
		return getWidth() / 2;
	}

	public static int getCenterY() {
		return getHeight() / 2;
	}

	/**
	 * Wide means the width exceeds the height; layoutCommands then moves the commands to the right
	 * edge.
	 */
	public static boolean isWide() {
		return getWidth() > getHeight();
	}

	public static boolean isCentered() {
		return !isWide();
	}

	public static void resetClip(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
	}

	public static GameFont getFont() {
		return font;
	}

	public static GameFont getSmallFont() {
		return smallFont;
	}

	public static GameFont getLabelFont() {
		return labelFont;
	}

	public static Point[] getSlots() {
		return slots;
	}

	public static int[] getSlotOffsetX() {
		return slotOffsetX;
	}

	public static int[] getSlotOffsetY() {
		return slotOffsetY;
	}

	public static Point getCounterPos() {
		return counterPos;
	}

	public static void setCounterPos(Point pos) {
		counterPos = pos;
	}

	/**
	 * A new screen drops any open menu but keeps an open dialog.
	 */
	public static synchronized void setScreen(Hud next) {
		screen = next;
		currentMenu = null;
	}

	public static Hud getScreen() {
		return screen;
	}

	public static void refreshScreen() {
		if (canvas != null) {
			canvas.repaint();
		}
	}

	public static synchronized void showMessage(String text) {
		showMessage(text, null);
	}

	/**
	 * The text is also appended to the log returned by getMessages.
	 */
	public static synchronized void showMessage(String text, Action onOk) {
		openDialog(MESSAGE, text, onOk);
		messages.addElement(text);
	}

	public static synchronized void showConfirm(String text, Action onYes) {
		openDialog(CONFIRM, text, onYes);
	}

	// the right soft key runs the first choice
	public static synchronized void showChoices(String text, Vector items) {
		// items must hold at least one entry.
		showChoices(text, items, ((MenuItem) items.elementAt(0)).action);
	}

	// the right soft key closes the choices and runs onNo, if any
	public static synchronized void showChoices(String text, Vector items, Action onNo) {
		openDialog(CHOICES, text, onNo);
		choices = items;
		choice = 0;
	}

	public static synchronized void showLoading(String text) {
		openDialog(LOADING, text, null);
	}

	public static synchronized void showWaiting() {
		openDialog(LOADING, "Xin chờ..", null);
	}

	/**
	 * Closes only a loading dialog, so a message that has replaced it stays up.
	 */
	public static synchronized void hideLoading() {
		if (dialog == LOADING) {
			closeDialog();
		}
	}

	/**
	 * Opening replaces any open dialog without running that dialog's action.
	 */
	private static void openDialog(int type, String text, Action action) {
		dialog = type;
		dialogText = text;
		dialogAction = action;
	}

	public static synchronized void closeDialog() {
		dialog = NONE;
		dialogText = null;
		dialogAction = null;
		choices = null;
	}

	public static String getDialogText() {
		return dialogText;
	}

	public static Vector getChoices() {
		return choices;
	}

	public static Menu getMenu() {
		return menu;
	}

	public static synchronized void setCurrentMenu(Menu shown) {
		currentMenu = shown;
	}

	public static Menu getCurrentMenu() {
		return currentMenu;
	}

	public static synchronized void closeMenu() {
		currentMenu = null;
	}

	// ends the dialog and the menu before a new deal or view
	public static synchronized void clearScreen() {
		closeDialog();
		closeMenu();
	}

	/**
	 * The dialog and menu are cleared first so neither stays over the lobby.
	 */
	public static void goToMenu() {
		clearScreen();
		Lobby.open();
	}

	public static Vector getMessages() {
		return messages;
	}

	public static int getSurrenderCount() {
		return surrenderCount;
	}

	public static void setSurrenderCount(int count) {
		surrenderCount = count;
	}

	/**
	 * Groups the digits in threes with dots: 1234567 gives 1.234.567, and -1500 gives -1.500.
	 */
	public static String formatMoney(int amount) {
		String digits = String.valueOf(Math.abs(amount));
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				out.append('.');
			}
			out.append(digits.charAt(i));
		}
		return (amount < 0 ? "-" : "") + out.toString();
	}

	// currency 1 is the money, 2 the second counter
	public static boolean canAfford(int currency, int price) {
		// Currency 1 is checked against getLimit and any other value against counters[1]. A price
		// above the amount owned shows a message and returns false.
		GameMidlet game = GameMidlet.getInstance();
		int owned = currency == 1 ? game.getLimit() : game.counters[1];
		if (owned < price) {
			showMessage("Bạn không đủ tiền.");
			return false;
		}
		return true;
	}

	/**
	 * Resets the session state. The renderer is dropped so the next getRenderer builds a new one;
	 * the canvas, fonts and loop are kept.
	 */
	public static void cleanup() {
		screen = null;
		closeDialog();
		currentMenu = null;
		menu = new Menu();
		messages = new Vector();
		surrenderCount = 0;
		renderer = null;
	}
}
