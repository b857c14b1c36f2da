/*
 * Keeps the player and slot the user picked as static state shared by every caller, and opens the
 * match menu for them. select always sets both values together. reset and cleanup set them back to
 * null and -1, where -1 means no slot is chosen.
 */
package app.net;

import java.util.Vector;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The room the player is in: the player and slot chosen in it, and its match menu.
 */
public final class Room {
	private static Player selectedPlayer;
	private static int selectedSlot = -1;

	static {
		ClassLoaderHelper.markInitialized(1, 102, 0);
	}

	public static void select(Player player, int slot) {
		selectedPlayer = player;
		selectedSlot = slot;
	}

	public static Player getSelectedPlayer() {
		return selectedPlayer;
	}

	public static int getSelectedSlot() {
		return selectedSlot;
	}

	public static int getStatus() {
		return GameMidlet.getGameMode();
	}

	public static void reset() {
		select(null, -1);
	}

	public static void showMenu() {
		// Each call makes a new Room to own the four commands; it holds no selection, because
		// those fields are static.
		Room room = new Room();
		Vector items = new Vector();
		items.addElement(new MenuItem("Thi đấu", new CheckLevelCommand(room)));
		items.addElement(new MenuItem("Thi đấu tiếp", new ContinueCommand(room)));
		items.addElement(new MenuItem("Bỏ chọn", new ClearDataCommand(room)));
		items.addElement(new MenuItem("Đóng", new NoOpCommand(room)));
		Game.getMenu().show(items, 0);
	}

	public static void cleanup() {
		reset();
	}
}
