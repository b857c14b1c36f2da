package app.net;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;

/**
 * Base of every screen: ticked and painted by the game loop, given the keys that no dialog or menu takes.
 * Its soft keys run left.action and right.action. Also holds the layout of the command bar and the counter.
 */
public class Hud {
	private static int touchSize;
	private static int commandHeight;
	private static int commandWidth;
	private static int counterValue;
	private static Image counterImage;
	private static boolean ready;
	public MenuItem left;
	public MenuItem right;

	static {
		ClassLoaderHelper.markInitialized(69, 102, 0);
	}

	public void tick() {
	}

	public void paint(Graphics g) {
	}

	public void keyPressed(int keyCode, int action) {
	}

	public static void ensureInit() {
		if (!ready) {
			ready = true;
			ResourceLoader.openArchive("/effect.av");
			counterImage = ResourceLoader.getImage("ck");
			ResourceLoader.closeArchive();
		}
	}

	public static int getTouchSize() {
		return touchSize;
	}

	public static void setTouchSize(int size) {
		touchSize = size;
	}

	public static int getCommandHeight() {
		return commandHeight;
	}

	public static void setCommandHeight(int height) {
		commandHeight = height;
	}

	public static int getCommandWidth() {
		return commandWidth;
	}

	public static void setCommandWidth(int width) {
		commandWidth = width;
	}

	public static Image getCounterImage() {
		return counterImage;
	}

	public static int getCounterValue() {
		return counterValue;
	}

	public static void setCounterValue(int value) {
		counterValue = value;
	}

	public static void cleanup() {
		ready = false;
		counterImage = null;
		counterValue = 0;
	}
}
