package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * What the park's data packets bring (DataPacketHandler): unit kinds, rooms, players, items, tiles,
 * the map and the path across it. Each arrival ends the "updating" notice; the park screen shows it.
 */
public final class ServerData {
	private static Vector units = new Vector();
	private static Vector rooms = new Vector();
	private static Vector players = new Vector();
	private static Item[] items = new Item[0];
	private static Tile[] tiles = new Tile[0];
	private static Coordinate map;
	private static Vector path = new Vector();

	// forgets the park's data, as after a reset
	public static void clear() {
		// Fresh empty containers, not null, so only getMap can return null.
		units = new Vector();
		rooms = new Vector();
		players = new Vector();
		items = new Item[0];
		tiles = new Tile[0];
		map = null;
		path = new Vector();
	}

	public static void setUnits(Vector list) {
		// The caller's Vector is kept as given, not copied. Every setter also ends the loading
		// notice.
		units = list;
		Game.hideLoading();
	}

	public static void setRooms(Vector list) {
		rooms = list;
		Game.hideLoading();
	}

	public static void setPlayers(Vector list) {
		players = list;
		Game.hideLoading();
	}

	public static void setItems(Item[] list) {
		items = list;
		Game.hideLoading();
	}

	public static void setTiles(Tile[] list) {
		tiles = list;
		Game.hideLoading();
	}

	public static void setMapData(Coordinate data) {
		map = data;
		Game.hideLoading();
	}

	// the path's points run from the start to the target; the direction is not drawn
	public static void setPath(Vector points, short startX, short startY, short targetX, short targetY, short direction) {
		// Start, then the given points, then the target; two given points make four entries.
		Vector list = new Vector();
		list.addElement(new Point(startX, startY));
		for (int i = 0; i < points.size(); i++) {
			Coordinate point = (Coordinate) points.elementAt(i);
			list.addElement(new Point(point.x, point.y));
		}
		list.addElement(new Point(targetX, targetY));
		path = list;
		Game.hideLoading();
	}

	public static Vector getUnits() {
		return units;
	}

	public static Vector getRooms() {
		return rooms;
	}

	public static Vector getPlayers() {
		return players;
	}

	public static Item[] getItems() {
		return items;
	}

	public static Tile[] getTiles() {
		return tiles;
	}

	public static Coordinate getMap() {
		return map;
	}

	public static Vector getPath() {
		return path;
	}

	// the name of a player of the park, or its id when it is not in the list
	public static String getPlayerName(int id) {
		// The first player with the id wins.
		for (int i = 0; i < players.size(); i++) {
			PlayerInfo player = (PlayerInfo) players.elementAt(i);
			if (player.id == id) {
				return player.displayName;
			}
		}
		return String.valueOf(id);
	}

	public static String getItemName(int id) {
		// A missing or out-of-range item reads as "#" and the id, so 7 gives "#7".
		Item item = id >= 0 && id < items.length ? items[id] : null;
		return item == null || item.name == null ? "#" + id : item.name;
	}
}
