package app.net;

import java.util.Vector;

/**
 * The players met at the tables, and the one chosen in a list of them.
 */
public final class PlayerList {
	private static PlayerList instance;
	private static Vector players = new Vector();
	public int selectedIndex;

	public static PlayerList getInstance() {
		if (instance == null) {
			instance = new PlayerList();
		}
		return instance;
	}

	public static Vector getPlayers() {
		return players;
	}
}
