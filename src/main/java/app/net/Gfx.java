/*
 * Keeps a lazily made shared instance and a static colour table, set by setColors and dropped by
 * cleanup, for drawing filled boxes and two-tone frames.
 */
package app.net;

import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;

/**
 * Drawing helpers and the colour set of the boxes and tabs.
 */
public final class Gfx {
	private static Gfx instance;
	private static int[] colors;
	public int[] tabTicks = new int[16];

	static {
		ClassLoaderHelper.markInitialized(52, 102, 0);
	}

	public static Gfx getInstance() {
		if (instance == null) {
			instance = new Gfx();
		}
		return instance;
	}

	public static void fillRect(int x, int y, int width, int height, int color, Graphics g) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}

	/**
	 * The outer outline in colors[1] covers exactly width by height pixels, and the inner one in
	 * colors[0] sits one pixel inside it, so setColors must supply at least two colours first.
	 */
	public static void drawFrame(Graphics g, int x, int y, int width, int height) {
		g.setColor(colors[1]);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(colors[0]);
		g.drawRect(x + 1, y + 1, width - 3, height - 3);
	}

	public static int[] getColors() {
		return colors;
	}

	public static void setColors(int[] values) {
		colors = values;
	}

	public static void cleanup() {
		instance = null;
		colors = null;
	}
}
