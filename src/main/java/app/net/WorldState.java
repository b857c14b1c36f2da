/*
 * A single screen with five tabs over the data ServerData keeps: lists of rooms, players, items
 * and unit kinds, plus a drawn map. tab and selected are its only state; keys move both with
 * wrap-around, and a tab change or reset puts selected back to 0. entries picks the tab's list,
 * lines turns each entry into text through label, and paint draws the part of those lines that
 * keeps the selection on screen. The left key calls enter again, which sends every request once
 * more.
 */
package app.net;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The park: its rooms, players, items, unit kinds and map as ServerData holds them (DataPacketHandler fills it).
 * LEFT/RIGHT change the tab, UP/DOWN the line; FIRE enters the chosen room (Context) or lists an item's options.
 */
public final class WorldState extends Hud {
	/**
	 * Tab indexes follow the order of TABS, so the two must change together.
	 */
	static final int ROOMS = 0;
	static final int PLAYERS = 1;
	static final int ITEMS = 2;
	static final int UNITS = 3;
	static final int MAP = 4;
	private static final String[] TABS = { "Phòng", "Người chơi", "Vật phẩm", "Quân", "Bản đồ" };
	/**
	 * Map colours are picked by tile type modulo four.
	 */
	private static final int[] TILE_COLORS = { 3381555, 10066329, 3368652, 13408563 };
	private static WorldState instance;
	int tab;
	int selected;

	private WorldState() {
		left = new MenuItem("Làm mới", new Action() {
			public void run() {
				enter();
			}
		});
		right = new MenuItem("Thoát", new Action() {
			public void run() {
				HomeScreen.getInstance().show();
			}
		});
	}

	public static WorldState getInstance() {
		if (instance == null) {
			instance = new WorldState();
		}
		return instance;
	}

	// opens the park: its data packets go to DataPacketHandler, and each kind of data is asked for (map 0 is the park's)
	public static void enter() {
		// The handler is registered before any request is sent.
		DataPacketHandler.register();
		NetworkSender sender = NetworkSender.getShared();
		sender.sendUpdateWithShort((short) 0);
		sender.sendReloadData();
		sender.sendRefreshData();
		sender.sendStatusRefresh();
		sender.sendSkipTurn();
		sender.sendPassTurn();
		Game.setScreen(getInstance());
	}

	// the answer to an action (50): ends the wait; its text goes to the mini game while it is shown, else to a notice
	public static void handle(Packet packet) throws IOException {
		Game.hideLoading();
		// An answer with no bytes left only ends the wait.
		if (packet.reader().available() > 0) {
			String text = packet.reader().readUTF();
			if (MiniGameScreen.isShown()) {
				MiniGameScreen.showAnswer(text);
			} else {
				Game.showMessage(text);
			}
		}
	}

	// a room's new state (-65) replaces the dialog, the menu and the park's choice
	public static void reset() {
		Game.clearScreen();
		// Only the line choice goes back to 0; the tab stays as it was.
		getInstance().selected = 0;
	}

	// the objects a tab lists: rooms, players, items or unit kinds
	static Vector entries(int tab) {
		if (tab == ROOMS) {
			return ServerData.getRooms();
		} else if (tab == PLAYERS) {
			return ServerData.getPlayers();
		} else if (tab == UNITS) {
			return ServerData.getUnits();
		}
		// For ITEMS, only the non-null slots of the item array are copied, so selected counts
		// within this shorter list; the MAP tab gets an empty list.
		Vector list = new Vector();
		Item[] items = tab == ITEMS ? ServerData.getItems() : new Item[0];
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				list.addElement(items[i]);
			}
		}
		return list;
	}

	static Vector lines(int tab) {
		Vector entries = entries(tab);
		Vector lines = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			lines.addElement(label(entries.elementAt(i)));
		}
		return lines;
	}

	/**
	 * The checks run in this order so that SimpleItem is handled before Item; any other entry is
	 * cast to Unit and would throw ClassCastException if it is not one.
	 */
	private static String label(Object entry) {
		if (entry instanceof RoomInfo) {
			RoomInfo room = (RoomInfo) entry;
			return room.name + "  " + room.playerCount + "/" + room.maxPlayers;
		} else if (entry instanceof PlayerInfo) {
			PlayerInfo player = (PlayerInfo) entry;
			return player.displayName + "  cấp " + player.level + "  " + Game.formatMoney(player.scores[0]);
		} else if (entry instanceof SimpleItem) {
			return "Vật phẩm " + ((Item) entry).id + "  x" + ((SimpleItem) entry).amount;
		} else if (entry instanceof Item) {
			Item item = (Item) entry;
			return item.name + "  cấp " + item.level + (item instanceof ExtendedItem ? "  +" : "");
		}
		Unit unit = (Unit) entry;
		return "Quân " + unit.id + "  cấp " + unit.level;
	}

	public final void keyPressed(int keyCode, int action) {
		Vector entries = entries(tab);
		// The map tab counts zero entries, so UP, DOWN and FIRE do nothing there.
		int count = tab == MAP ? 0 : entries.size();
		if (action == Canvas.LEFT || action == Canvas.RIGHT) {
			// Adding TABS.length - 1 steps back one: from tab 0, LEFT gives (0+4)%5 = 4, the map
			// tab.
			tab = (tab + (action == Canvas.LEFT ? TABS.length - 1 : 1)) % TABS.length;
			selected = 0;
		} else if (action == Canvas.UP && count > 0) {
			// Adding count before subtracting keeps the index non-negative: at 0 with 6 entries,
			// UP gives 5.
			selected = (selected + count - 1) % count;
		} else if (action == Canvas.DOWN && count > 0) {
			selected = (selected + 1) % count;
		} else if (action == Canvas.FIRE && selected < count) {
			Object entry = entries.elementAt(selected);
			// FIRE acts only on rooms and extended items; other entries do nothing.
			if (entry instanceof RoomInfo) {
				Context.instance().enter(((RoomInfo) entry).id);
			} else if (entry instanceof ExtendedItem) {
				new OptionPanel((ExtendedItem) entry).show();
			}
		}
	}

	public final void paint(Graphics g) {
		GameFont font = Game.getFont();
		int lineHeight = font.getHeight() + 4;
		int width = Game.getWidth() - 8;
		int bottom = Game.getHeight() - Hud.getCommandHeight() - 4;
		int tabWidth = width / TABS.length;
		Game.getRenderer().drawTabs(g, 4, 4, bottom - 4, width, tab, 0, tabWidth, tabWidth, lineHeight, TABS.length, TABS.length, Gfx.getInstance().tabTicks, new int[TABS.length], TABS[tab]);
		int top = lineHeight + 12;
		if (tab == MAP) {
			paintMap(g, top, bottom);
			return;
		}
		Vector lines = lines(tab);
		// On the rooms tab, the chosen room's description and bet range take the last two lines
		// and shrink the list area; a negative timeLimit hides the seconds, otherwise milliseconds
		// are divided by 1000.
		if (tab == ROOMS && selected < lines.size()) {
			RoomInfo room = (RoomInfo) ServerData.getRooms().elementAt(selected);
			bottom -= 2 * lineHeight;
			font.drawString(g, room.description, 10, bottom + 2, 0);
			font.drawString(g, "Cược " + Game.formatMoney(room.minBet) + " - " + Game.formatMoney(room.maxBet)
					+ (room.timeLimit < 0 ? "" : ", " + room.timeLimit / 1000 + " giây"), 10, bottom + 2 + lineHeight, 0);
		}
		if (lines.size() == 0) {
			font.drawString(g, "Chưa có dữ liệu", Game.getCenterX(), top + 2, 2);
		}
		int visible = Math.max(1, (bottom - top) / lineHeight);
		int first = Math.max(0, selected - visible + 1);
		for (int i = first; i < lines.size() && i < first + visible; i++) {
			int y = top + (i - first) * lineHeight;
			if (i == selected) {
				Gfx.fillRect(8, y, width - 8, lineHeight, 16701696, g);
			}
			font.drawString(g, (String) lines.elementAt(i), 12, y + 2, 0);
		}
	}

	// each cell takes the colour of its tile's type; the path is drawn as dots over it
	private void paintMap(Graphics g, int top, int bottom) {
		Coordinate map = ServerData.getMap();
		if (map == null || map.x <= 0 || map.y <= 0) {
			Game.getFont().drawString(g, "Chưa có bản đồ", Game.getCenterX(), top + 2, 2);
			return;
		}
		// Cells are sized so the whole grid fits both ways, at least 1 pixel: width 176, a 20 by
		// 15 map and 200 pixels of height give min(160/20, 200/15) = 8.
		int cell = Math.max(1, Math.min((Game.getWidth() - 16) / map.x, (bottom - top) / map.y));
		Tile[] tiles = ServerData.getTiles();
		for (int i = 0; i < map.data.length && i < map.x * map.y; i++) {
			// Tile ids are read as unsigned bytes. An id past the tiles array, or one with no
			// tile, uses type 0, and the high bit of the type is masked off.
			int id = map.data[i] & 255;
			int type = id < tiles.length && tiles[id] != null ? tiles[id].type & 127 : 0;
			// Cells fill row by row: index i is at column i % map.x and row i / map.x.
			Gfx.fillRect(8 + i % map.x * cell, top + i / map.x * cell, cell, cell, TILE_COLORS[type % TILE_COLORS.length], g);
		}
		Vector path = ServerData.getPath();
		for (int i = 0; i < path.size(); i++) {
			Point point = (Point) path.elementAt(i);
			// Each path point is a red 3 by 3 dot centred in its cell.
			Gfx.fillRect(8 + point.x * cell + cell / 2 - 1, top + point.y * cell + cell / 2 - 1, 3, 3, 16711680, g);
		}
	}
}
