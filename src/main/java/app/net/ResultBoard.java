/*
 * Keeps one shared board of result lines and paints it as a rounded box centred on the screen. get
 * makes the board on first use, setCurrent replaces it, and cleanup drops it. getShown returns it
 * only when lines is set, and paint needs lines to be non-null, so check getShown before painting.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * The result lines of the last match, drawn over the table until "Đóng" clears them.
 */
public final class ResultBoard {
	private static ResultBoard current;
	public Vector lines;
	public final MenuItem close = new MenuItem("Đóng", new ClearStateAction(this));

	static {
		ClassLoaderHelper.markInitialized(58, 102, 0);
	}

	public static ResultBoard get() {
		if (current == null) {
			current = new ResultBoard();
		}
		return current;
	}

	public static void setCurrent(ResultBoard board) {
		current = board;
	}

	// the board with lines to show, or null
	public static ResultBoard getShown() {
		return current != null && current.lines != null ? current : null;
	}

	public final void paint(Graphics g) {
		int lineHeight = Game.getFont().getHeight() + 2;
		// The box is 8 pixels of padding above and below the lines; e.g. 3 lines at font height 12
		// give 3*14+16 = 58 pixels, and top is centerY - 29.
		int height = lines.size() * lineHeight + 16;
		int top = Game.getCenterY() - height / 2;
		Game.getRenderer().drawRoundBox(g, 10, top, Game.getWidth() - 20, height, 6201499, 2378578, 0);
		for (int i = 0; i < lines.size(); i++) {
			// Each line is drawn centred on the screen's middle column, starting 8 pixels below
			// the top of the box.
			Game.getFont().drawString(g, (String) lines.elementAt(i), Game.getCenterX(), top + 8 + i * lineHeight, 2);
		}
	}

	public static void cleanup() {
		current = null;
	}
}
