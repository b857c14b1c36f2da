package app.net;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * The casino's frame: the background of the table in use and the lobby's soft keys
 * (the casino menu and leaving the casino).
 */
public final class Screen {
	private static Image image;
	public final MenuItem menu = new MenuItem("Menu", new MainMenuAction(this));
	public final MenuItem exit;

	static {
		ClassLoaderHelper.markInitialized(60, 102, 0);
	}

	public Screen() {
		final Action leave = new ExitRoomAction(this);
		exit = new MenuItem("Thoát", new Action() {
			public void run() {
				leave.run();
				HomeScreen.getInstance().show();
			}
		});
	}

	public static void setImage(Image background) {
		image = background;
	}

	public static void paintBackground(Graphics g) {
		Gfx.fillRect(0, 0, Game.getWidth(), Game.getHeight(), 0x1E6B3A, g);
		if (image != null) {
			g.drawImage(image, Game.getCenterX(), Game.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public static void cleanup() {
		image = null;
	}
}
