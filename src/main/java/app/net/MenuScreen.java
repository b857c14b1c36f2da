package app.net;

import app.ClassLoaderHelper;

/**
 * The screen of the second board-game kind (PacketHandler.openScreen(0)): the board game of Constants.
 */
public class MenuScreen extends Constants {
	private static MenuScreen instance;

	static {
		ClassLoaderHelper.markInitialized(67, 102, 0);
	}

	public static MenuScreen get() {
		if (instance == null) {
			instance = new MenuScreen();
		}
		return instance;
	}

	public static void cleanup() {
		instance = null;
	}
}
