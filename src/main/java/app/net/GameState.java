package app.net;

import app.ClassLoaderHelper;

/**
 * The kind of table in use: 0 a board game, 1 a card game.
 */
public final class GameState {
	private static byte state;

	static {
		ClassLoaderHelper.markInitialized(44, 102, 0);
	}

	public static void setState(byte value) {
		state = value;
	}

	public static byte getState() {
		return state;
	}

	// forgets the last table's players, results and notices before another table is sought
	public static void reset() {
		Constants.clearTable();
	}

	public static void cleanup() {
		state = 0;
	}
}
