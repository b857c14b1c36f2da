/*
 * Shows one park room as a screen: an 8 x 6 board of units, the player's items, the areas, the
 * players and the latest messages. enter resets these, sends the room's packets to PacketHandler3,
 * shares the room menu with the game menu and requests the room. The apply and update methods then
 * replace or patch the fields as answers arrive, and paint reads them on every frame. Moves and
 * placements go to the server only; the board changes when the server's unit packets come back.
 */
package app.net;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * A room of the park, filled by PacketHandler3: its state, the units on its board, the player's items,
 * its areas, its player list, data blocks and messages. The arrows move the cursor; FIRE picks a unit and
 * FIRE again moves it there (-66), FIRE on an empty cell places a unit kind (-74). Leaving returns to the park.
 */
public final class Context extends Hud {
	/**
	 * Server positions are pixels in 24-pixel cells, so x 72 is column 3.
	 */
	private static final int CELL = 24;
	private static final int COLUMNS = 8;
	private static final int ROWS = 6;
	/**
	 * At most 20 messages are kept, and the oldest is dropped first.
	 */
	private static final int MESSAGES = 20;
	private static Context instance;
	public int roomId;
	public byte turn;
	public short[] items = new short[0];
	public Vector units = new Vector();
	public RoomInfo[] rooms = new RoomInfo[0];
	public Vector entries = new Vector();
	public Vector messages = new Vector();
	/**
	 * Data blocks by key. A block for a key already present replaces the old one, and enter does
	 * not clear this table.
	 */
	private Hashtable data = new Hashtable();
	private Vector menu = new Vector();
	private int cursorX;
	private int cursorY;
	/**
	 * The unit picked by the first FIRE, or null; only select sets it.
	 */
	private Unit picked;

	private Context() {
		left = new MenuItem("Menu", new Action() {
			public void run() {
				showMenu();
			}
		});
		right = new MenuItem("Rời phòng", new Action() {
			public void run() {
				WorldState.enter();
			}
		});
	}

	public static Context instance() {
		if (instance == null) {
			instance = new Context();
		}
		return instance;
	}

	// enters a room: its packets go to PacketHandler3 until the player leaves it.
	// The room's menu becomes the game menu's list, so that the server's items (-75) join it.
	public final void enter(int id) {
		PacketHandler3.registerInstance();
		roomId = id;
		items = new short[0];
		units = new Vector();
		rooms = new RoomInfo[0];
		entries = new Vector();
		messages = new Vector();
		// Drops any pick and sets the room's selected slot to -1 before the new room arrives.
		select(null, -1);
		// The menu is built now, so its player entries follow the player list and the selection as
		// they are on entering.
		menu = buildMenu();
		Game.setScreen(this);
		Game.getMenu().items = menu;
		NetworkSender.getShared().sendIndexCommand(id);
		Game.showWaiting();
	}

	public final void applyState(byte state, int id, short[] values, byte turn, Vector units, Vector messages) {
		roomId = id;
		items = values;
		this.turn = turn;
		this.units = units;
		this.messages = messages;
		// A new state also drops the pick and resets the selected slot.
		select(null, -1);
	}

	public final void applyMessage(short id, String text) {
		addMessage(id, text);
	}

	public final void addMessage(int id, String text) {
		messages.addElement(ServerData.getPlayerName(id) + ": " + text);
		// When a 21st message arrives, the first one is removed, which keeps 20.
		if (messages.size() > MESSAGES) {
			messages.removeElementAt(0);
		}
	}

	public final void applyResult(byte result, short[] values, byte count) {
		items = values;
		Game.showMessage("Giao dịch thành công.");
	}

	// -66 gives the cell, the other unit packets give pixels
	public final void updateUnit(Unit moved) {
		Unit unit = find(moved.id);
		if (unit == null) {
			unit = moved;
			units.addElement(unit);
		}
		// A new or a known unit gets its cell times 24, so cell (2, 3) becomes pixels (48, 72). A
		// new unit is the moved object itself.
		unit.x = moved.x * CELL;
		unit.y = moved.y * CELL;
	}

	public final void addUnit(Unit unit) {
		// An earlier unit with the same id is removed first, so the new one replaces it at the end
		// of the list. When none matches, removing null changes nothing.
		units.removeElement(find(unit.id));
		units.addElement(unit);
	}

	public final void applyRooms(RoomInfo[] list) {
		rooms = list;
	}

	public final void applyData(byte[] block, short key) {
		data.put(new Integer(key), block);
	}

	public final byte[] getData(int key) {
		return (byte[]) data.get(new Integer(key));
	}

	// a whole list, or (mode 0) the new flag of one of its players
	public final void applyList(byte mode, byte flag, short id, Vector list) {
		// Any nonzero mode replaces the whole list. Mode 0 ignores list and sets the flag on every
		// entry with that id.
		if (mode != 0) {
			entries = list;
			return;
		}
		for (int i = 0; i < entries.size(); i++) {
			IdEntry entry = (IdEntry) entries.elementAt(i);
			if (entry.id == id) {
				entry.flag = flag;
			}
		}
	}

	private Unit find(int id) {
		for (int i = 0; i < units.size(); i++) {
			Unit unit = (Unit) units.elementAt(i);
			if (unit.id == id) {
				return unit;
			}
		}
		return null;
	}

	private Unit unitAt(int column, int row) {
		for (int i = 0; i < units.size(); i++) {
			Unit unit = (Unit) units.elementAt(i);
			// Matching is by cell, so pixels 0..23 all count as column 0, and the first unit in
			// the list wins.
			if (unit.x / CELL == column && unit.y / CELL == row) {
				return unit;
			}
		}
		return null;
	}

	// the chosen item's id or the picked unit's is the room's selected slot, which "Áp dụng tùy chọn" sends
	private void select(Unit unit, int slot) {
		picked = unit;
		// A picked unit's id wins over slot. With no unit, the slot is passed on as it is,
		// including -1.
		Room.select(Room.getSelectedPlayer(), unit != null ? unit.id : slot);
	}

	public final void showMenu() {
		Game.getMenu().show(menu, 0);
	}

	private Vector buildMenu() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Nói", new Action() {
			public void run() {
				Game.getMenu().prompt("Nội dung:", new StringCallback() {
					public void accept(String text) {
						// Empty text sends nothing.
						if (text.length() > 0) {
							NetworkSender.getShared().sendChatCommand(text, 0, 0);
						}
					}
				}, 0);
				Game.setCurrentMenu(Game.getMenu());
			}
		}));
		items.addElement(new MenuItem("Chọn đồ", new Action() {
			public void run() {
				Vector list = new Vector();
				// The list is built when the entry is chosen, so it follows later item updates.
				for (int i = 0; i < Context.this.items.length; i++) {
					final short id = Context.this.items[i];
					list.addElement(new MenuItem(ServerData.getItemName(id), new Action() {
						public void run() {
							select(null, id);
						}
					}));
				}
				new Menu().show(list, 0);
			}
		}));
		items.addElement(new MenuItem("Áp dụng tùy chọn", new ApplyOptionCommand(this)));
		Vector players = PlayerList.getPlayers();
		// This entry appears only while the player list's selected index points inside the list.
		if (players != null && PlayerList.getInstance().selectedIndex < players.size()) {
			items.addElement(new MenuItem("Đến chỗ người chơi", new RemoveItemCommand(this)));
		}
		if (Room.getSelectedPlayer() != null) {
			items.addElement(new MenuItem("Đến chỗ người được chọn", new RemoveSelectedCommand(this)));
		}
		return items;
	}

	// the unit kinds of the park, to place one on the cursor's cell
	private void showPlaceMenu() {
		Vector kinds = ServerData.getUnits();
		Vector items = new Vector();
		for (int i = 0; i < kinds.size(); i++) {
			final Unit kind = (Unit) kinds.elementAt(i);
			items.addElement(new MenuItem("Đặt quân " + kind.id + " (cấp " + kind.level + ")", new Action() {
				public void run() {
					Unit unit = new Unit();
					unit.id = kind.id;
					// The new unit takes the cursor's cell in pixels and the kind's status, and is
					// only sent; the local units stay as they are until the server answers.
					unit.x = cursorX * CELL;
					unit.y = cursorY * CELL;
					unit.state = kind.status;
					NetworkSender.getShared().sendUnitState(unit);
				}
			}));
		}
		// With no unit kinds known, FIRE on an empty cell does nothing.
		if (items.size() > 0) {
			Game.getMenu().show(items, 0);
		}
	}

	public final void keyPressed(int keyCode, int action) {
		if (action == Canvas.LEFT) {
			cursorX = (cursorX + COLUMNS - 1) % COLUMNS;
		} else if (action == Canvas.RIGHT) {
			cursorX = (cursorX + 1) % COLUMNS;
		} else if (action == Canvas.UP) {
			cursorY = (cursorY + ROWS - 1) % ROWS;
		} else if (action == Canvas.DOWN) {
			cursorY = (cursorY + 1) % ROWS;
		} else if (action == Canvas.FIRE) {
			Unit unit = unitAt(cursorX, cursorY);
			// On the second press, an empty cell sends the move and a taken cell sends nothing;
			// either way the pick is dropped.
			if (picked != null) {
				if (unit == null) {
					Unit moved = new Unit();
					moved.id = picked.id;
					moved.x = cursorX * CELL;
					moved.y = cursorY * CELL;
					NetworkSender.getShared().sendUnitPlacement(moved);
				}
				select(null, -1);
			} else if (unit != null) {
				select(unit, -1);
			} else {
				showPlaceMenu();
			}
		}
	}

	// the board is drawn at the size the screen allows, positions stay in the server's 24-pixel cells
	public final void paint(Graphics g) {
		GameFont font = Game.getSmallFont();
		int lineHeight = font.getHeight() + 1;
		int bottom = Game.getHeight() - Hud.getCommandHeight() - 4;
		// The drawn cell is at most 24 pixels and shrinks to fit the width less 16 over 8 columns,
		// and half of the board box's height over 6 rows. A width of 176 with bottom 180 gives
		// min(24, 20, 13) = 13.
		int size = Math.min(CELL, Math.min((Game.getWidth() - 16) / COLUMNS, (bottom - 20) / 2 / ROWS));
		Game.getRenderer().drawRoundBox(g, 4, 4, Game.getWidth() - 8, bottom - 4, 6201499, 2378578, 0);
		Game.getFont().drawString(g, "Phòng " + roomId + "  Lượt " + turn, 10, 6, 0);
		int top = Game.getFont().getHeight() + 8;
		Gfx.fillRect(8, top, COLUMNS * size, ROWS * size, 13421772, g);
		for (int i = 0; i < units.size(); i++) {
			Unit unit = (Unit) units.elementAt(i);
			int x = unit.x / CELL;
			int y = unit.y / CELL;
			// Units outside the 8 x 6 board are not drawn.
			if (x < COLUMNS && y < ROWS) {
				// The picked unit is drawn in one fixed colour; the others get a colour that
				// shifts with their kind.
				Gfx.fillRect(9 + x * size, top + 1 + y * size, size - 2, size - 2, unit == picked ? 16701696 : 3355545 + unit.kind * 4096, g);
				Game.getLabelFont().drawString(g, String.valueOf(unit.id), 8 + x * size + size / 2, top + y * size + 2, 2);
			}
		}
		g.setColor(16711680);
		g.drawRect(8 + cursorX * size, top + cursorY * size, size - 1, size - 1);
		int y = top + ROWS * size + 3;
		StringBuffer line = new StringBuffer("Đồ:");
		for (int i = 0; i < items.length; i++) {
			String name = ServerData.getItemName(items[i]);
			// The chosen item is bracketed only while no unit is picked, because only then is the
			// selected slot an item id.
			line.append(' ').append(picked == null && items[i] == Room.getSelectedSlot() ? "[" + name + "]" : name);
		}
		font.drawString(g, line.toString(), 10, y, 0);
		line = new StringBuffer("Khu:");
		for (int i = 0; i < rooms.length; i++) {
			line.append(' ').append(rooms[i].name).append(' ').append(rooms[i].count).append('/').append(rooms[i].limit);
		}
		font.drawString(g, line.toString(), 10, y + lineHeight, 0);
		line = new StringBuffer("Người:");
		for (int i = 0; i < entries.size(); i++) {
			IdEntry entry = (IdEntry) entries.elementAt(i);
			line.append(' ').append(ServerData.getPlayerName(entry.id)).append(entry.flag != 0 ? "*" : "");
		}
		font.drawString(g, line.toString(), 10, y + 2 * lineHeight, 0);
		y += 3 * lineHeight;
		// Messages fill the lines left above bottom, newest last: when there is room for 4, the
		// last 4 are shown.
		int shown = Math.max(0, (bottom - y) / lineHeight);
		for (int i = Math.max(0, messages.size() - shown); i < messages.size(); i++, y += lineHeight) {
			font.drawString(g, (String) messages.elementAt(i), 10, y, 0);
		}
	}
}
