/*
 * Builds and shows the main lobby menu: quick join, room list refresh, the lobby's own entry and
 * achievements, opened at index 0.
 */
package app.net;

import app.net.main.Game;
import java.util.Vector;

public final class MainMenuAction implements Action {
	MainMenuAction(Screen screen) {

	}
	public final void run() {
		Vector vect = new Vector();
		vect.addElement(new MenuItem("T\u1ef1 t\u00ecm b\u00e0n ch\u01a1i", new QuickJoinAction(this)));
		vect.addElement(new MenuItem("C\u1eadp nh\u1eadt", new RoomListAction(this)));
		// Reuses the menu item the lobby holds instead of building a new one.
		vect.addElement(Lobby.get().lobbyItem);
		vect.addElement(new MenuItem("Xem th\u00e0nh t\u00edch", new ViewAchievementsAction(this)));
		Game.getMenu().show(vect, 0);
	}
}
