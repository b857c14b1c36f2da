package app.net;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image of equal frames side by side, loaded from the open archive.
 */
public final class Sprite {
	private final Image image;
	private final int frameWidth;
	private final int frameHeight;

	private Sprite(Image image, int frameWidth, int frameHeight) {
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public static Sprite load(String name, int frameWidth, int frameHeight) {
		return new Sprite(ResourceLoader.getImage(name), frameWidth, frameHeight);
	}

	public final void draw(int frame, int x, int y, int transform, Graphics g) {
		drawButton(frame, x, y, transform, Graphics.LEFT | Graphics.TOP, g);
	}

	// a frame drawn at an anchor point, as the toolbar buttons are
	public final void drawButton(int frame, int x, int y, int transform, int anchor, Graphics g) {
		int columns = image.getWidth() / frameWidth;
		g.drawRegion(image, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
	}
}
