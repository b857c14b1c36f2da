package app.net;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A phone font with its colour; anchor 0 draws left of x, 1 right of x, 2 centred on x.
 */
public final class GameFont {
	private static final int[] ANCHORS = { Graphics.LEFT | Graphics.TOP, Graphics.RIGHT | Graphics.TOP, Graphics.HCENTER | Graphics.TOP };
	private final Font font;
	private final int color;

	public GameFont(int size, int color) {
		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
		this.color = color;
	}

	public final void drawString(Graphics g, String text, int x, int y, int anchor) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x, y, ANCHORS[anchor]);
	}

	public final int stringWidth(String text) {
		return font.stringWidth(text);
	}

	public final int getHeight() {
		return font.getHeight();
	}
}
