/*
 * A single-line text field with a caret, horizontal scroll and an input mode that every field
 * shares. keyPressed edits text at caretPos, then moves scrollX so the caret stays within width
 * minus 12 pixels. tick advances the blink counter and counts caretHold down to zero, and each key
 * press sets it back to 5. The mode index, tab sprite and key repeat are static; cleanup puts them
 * back to their start values.
 */
package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * A one-line text field, drawn by TableRenderer.drawTextBox. '#' switches the input mode.
 */
public class Widget {
	private static Sprite tabSprite;
	private static String[] modeNames = { "abc", "ABC", "123" };
	private static int modeIndex;
	private static int modeChangeTime;
	private static int keyRepeat;
	public String text = "";
	public String hint;
	public int x;
	public int y;
	public int width;
	public int scrollX;
	public int caretPos;
	public int inputMode;
	public int blinkTick;
	public int caretHold;
	public boolean focused;

	static {
		ClassLoaderHelper.markInitialized(8, 102, 0);
	}

	public Widget(String hint) {
		this.hint = hint;
	}

	public final boolean isFocused() {
		return focused;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String value) {
		text = value;
		// Puts the caret after the last character; value must be non-null, because its length is
		// read.
		caretPos = value.length();
	}

	public final void tick() {
		blinkTick++;
		if (caretHold > 0) {
			caretHold--;
		}
	}

	// typed characters go in at the caret; CLEAR (-8) deletes the one before it
	public final void keyPressed(int keyCode) {
		caretHold = 5;
		if (keyCode == '#') {
			modeIndex = (modeIndex + 1) % modeNames.length;
			// Keeps the time of the mode switch in whole seconds, cut to an int.
			modeChangeTime = (int) (System.currentTimeMillis() / 1000L);
		} else if (keyCode == -8 || keyCode == 8) {
			if (caretPos > 0) {
				text = text.substring(0, caretPos - 1) + text.substring(caretPos);
				caretPos--;
			}
		} else if (keyCode >= 32) {
			String c = String.valueOf((char) keyCode);
			// Mode 1 upper-cases the character, and mode 2 drops anything but digits, returning
			// before the scroll update; mode 0 inserts the character as typed.
			if (modeIndex == 1) {
				c = c.toUpperCase();
			} else if (modeIndex == 2 && (keyCode < '0' || keyCode > '9')) {
				return;
			}
			text = text.substring(0, caretPos) + c + text.substring(caretPos);
			caretPos++;
		}
		// Scroll example: width 100, caret at 95 pixels and scrollX 0 gives 95 > 88, so scrollX
		// becomes -7; if the caret is left of 0, scrollX becomes -caretX.
		int caretX = Game.getSmallFont().stringWidth(text.substring(0, caretPos));
		if (caretX + scrollX > width - 12) {
			scrollX = width - 12 - caretX;
		} else if (caretX + scrollX < 0) {
			scrollX = -caretX;
		}
	}

	public static int getLineHeight() {
		return Game.getSmallFont().getHeight();
	}

	public static int getModeChangeTime() {
		return modeChangeTime;
	}

	public static int getModeIndex() {
		return modeIndex;
	}

	public static String[] getModeNames() {
		return modeNames;
	}

	public static Sprite getTabSprite() {
		return tabSprite;
	}

	public static void setTabSprite(Sprite sprite) {
		tabSprite = sprite;
	}

	public static void setKeyRepeat(int repeat) {
		keyRepeat = repeat;
	}

	public static void cleanup() {
		tabSprite = null;
		modeIndex = 0;
		modeChangeTime = 0;
		keyRepeat = 0;
	}

	// the farm screen's system menu
	public void showMenu() {
		java.util.Vector items = new java.util.Vector();
		items.addElement(new MenuItem("Tải lại", new RefreshFarmAction(this)));
		items.addElement(new MenuItem("Rời nông trại", new StopFarmAction(this)));
		items.addElement(new MenuItem("Đăng xuất", new ResetGameAction(this)));
		items.addElement(new MenuItem("Quay lại", new IdleAction(this)));
		Game.getMenu().show(items, 0);
	}
}
