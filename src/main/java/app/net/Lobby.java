/*
 * Runs the casino lobby, which first lists the games to choose from and, once a seat is taken,
 * becomes that table's view. choosing() tells the two modes apart by whether the seat id is
 * negative, and tick, keyPressed and paintTable branch on it. open resets the table, makes the
 * lobby the connection's packet handler and makes it the current game. choose records the game,
 * sets up the handler for that kind and asks to join. The answer to 6 fills the room list drawn
 * below the games.
 */
package app.net;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The casino lobby: the games to choose from, then, once seated at a board-game table, that table.
 * Choosing a game registers its packet handler, enters its room and lists the room's tables.
 */
public class Lobby extends Constants implements PacketHandler2 {
	/**
	 * An index into this list is the game number passed to choose; the last entry opens the room
	 * menu instead of a table.
	 */
	private static final String[] GAMES = { "Tiến lên", "Phỏm", "Cờ", "Thi đấu" };
	private static Lobby current;
	private final Screen screen = new Screen();
	private final MenuItem tableMenu;
	public final MenuItem lobbyItem = new MenuItem("Về nhà", new ShowHomeAction(this));
	private int selected;
	private String[] rooms = new String[0];

	static {
		ClassLoaderHelper.markInitialized(50, 102, 0);
	}

	/**
	 * Saves the left soft key set up by the superclass for table play, then shows the lobby's own
	 * menu and exit keys while choosing.
	 */
	public Lobby() {
		tableMenu = left;
		left = screen.menu;
		right = screen.exit;
	}

	public static Lobby get() {
		return current;
	}

	public static void setCurrent(Lobby lobby) {
		current = lobby;
	}

	public static Player getSelectedUser() {
		return GameMidlet.getPlayer();
	}

	public static void open() {
		if (current == null) {
			current = new Lobby();
		}
		// A seat of -1 makes choosing() true, so the lobby opens on the game list.
		setTable((byte) -1, (byte) -1);
		GameState.reset();
		Connection.getInstance().handler = current;
		GameManager.setCurrent(current);
	}

	// not seated yet: the lobby shows the list of games
	private static boolean choosing() {
		return getSeatId() < 0;
	}

	private void choose(int game) {
		if (game == 3) {
			Room.showMenu();
			return;
		}
		// Records the chosen game with no seat yet.
		setTable((byte) game, (byte) -1);
		if (game == 0) {
			ServerMessageHandler.startSession();
			GameRound.getInstance().firstRound = true;
		} else if (game == 1) {
			RoomPacketHandler.register();
		} else {
			PacketHandler.openScreen(1);
		}
		GamePacketSender.obtain().sendJoinTable((byte) game);
		Game.setScreen(new RoomListScreen());
	}

	// the answer to 6: a byte count, then per room a UTF name and a byte players
	public void handle(Packet packet) {
		try {
			if (packet.type == 6) {
				String[] list = new String[packet.reader().readByte()];
				for (int i = 0; i < list.length; i++) {
					// Each room reads as its name, then its player count, e.g. a name followed by
					// ": 3 người".
					list[i] = packet.reader().readUTF() + ": " + packet.reader().readByte() + " người";
				}
				// The list is replaced only after every entry has been read, so a failed read
				// keeps the previous rooms.
				rooms = list;
				Game.hideLoading();
			}
		} catch (IOException e) {
		}
	}

	public void tick() {
		// The soft keys are set again on each tick because the seat can change between ticks.
		if (choosing()) {
			left = screen.menu;
			right = screen.exit;
		} else {
			left = tableMenu;
			super.tick();
		}
	}

	public void keyPressed(int keyCode, int action) {
		if (!choosing()) {
			super.keyPressed(keyCode, action);
		} else if (action == Canvas.UP) {
			// Adding the length before subtracting makes UP from the first game wrap to the last.
			selected = (selected + GAMES.length - 1) % GAMES.length;
		} else if (action == Canvas.DOWN) {
			selected = (selected + 1) % GAMES.length;
		} else if (action == Canvas.FIRE) {
			choose(selected);
		}
	}

	protected void paintTable(Graphics g) {
		if (!choosing()) {
			super.paintTable(g);
			return;
		}
		int lineHeight = Game.getFont().getHeight() + 8;
		// Centres the game list vertically around the screen's middle.
		int top = Game.getCenterY() - GAMES.length * lineHeight / 2;
		Game.getLabelFont().drawString(g, "Sòng bài", Game.getCenterX(), top - 30, 2);
		Game.getRenderer().drawRoundBox(g, 20, top - 8, Game.getWidth() - 40, GAMES.length * lineHeight + 16, 6201499, 2378578, 0);
		for (int i = 0; i < GAMES.length; i++) {
			if (i == selected) {
				Gfx.fillRect(26, top + i * lineHeight, Game.getWidth() - 52, lineHeight, 16701696, g);
			}
			Game.getFont().drawString(g, GAMES[i], Game.getCenterX(), top + i * lineHeight + 4, 2);
		}
		for (int i = 0; i < rooms.length; i++) {
			// The rooms are drawn under the games, 16 pixels lower.
			Game.getFont().drawString(g, rooms[i], Game.getCenterX(), top + (GAMES.length + i) * lineHeight + 16, 2);
		}
	}

	public static void cleanup() {
		current = null;
	}
}
