package app.net;

/**
 * A match the server arranges: the last table is forgotten, then a table is asked for.
 */
public final class Match {
	/**
	 * Forgets the previous table's state; run it before begin asks the server for a new table.
	 */
	public static void prepare() {
		GameState.reset();
	}

	/**
	 * Asks the server for a table; prepare should run first so no old state remains.
	 */
	public static void begin() {
		GamePacketSender.obtain().sendStartGame();
	}
}
