package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * The table screen of the game in play, which the table packets update.
 */
public final class GameManager {
	private static Constants current;

	static {
		ClassLoaderHelper.markInitialized(43, 102, 0);
	}

	public static void setCurrent(Constants screen) {
		current = screen;
		Game.setScreen(screen);
	}

	public static Constants getCurrent() {
		return current;
	}

	public static MenuItem getTableListItem() {
		return new MenuItem("Danh sách bàn", new TableListAction(new GameManager()));
	}

	public static void cleanup() {
		current = null;
	}
}
