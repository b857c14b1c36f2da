package app.net;

import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The background box of tabs and panels: a round box in the given colours.
 */
public final class Panel {
	public final void draw(Graphics g, int x, int y, int width, int height, int fillColor, int borderColor, int style) {
		Game.getRenderer().drawRoundBox(g, x, y, width, height, fillColor, borderColor, style);
	}

	public static void cleanup() {
	}
}
