package app.net;

import app.net.main.Game;

public final class ExitRoomAction implements Action {
	ExitRoomAction(Screen p) {

	}
	public final void run() {
		Game.getPlayer().active = false;
		Game.closeDialog();
		ClientManager.getInstance().requestScreen(9);
	}
}
