package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * Asked on leaving a room's table list: back to the lobby, or stay.
 */
public final class RoomScreen {
	public static void ask() {
		RoomScreen owner = new RoomScreen();
		Vector items = new Vector();
		items.addElement(new MenuItem("Về sảnh", new ReturnToMenuAction(owner)));
		items.addElement(new MenuItem("Ở lại", new NoOpAction3(owner)));
		Game.getMenu().show(items, 0);
	}
}
