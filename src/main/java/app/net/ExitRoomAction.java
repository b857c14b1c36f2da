/*
 * Leaving a room: marks the local player inactive, closes the dialog, then asks the client manager
 * for screen 9.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

public final class ExitRoomAction implements Action {
	ExitRoomAction(Screen screen) {

	}
	public final void run() {
		GameMidlet.getPlayer().active = false;
		Game.closeDialog();
		ClientManager.getInstance().requestScreen(9);
	}
}
