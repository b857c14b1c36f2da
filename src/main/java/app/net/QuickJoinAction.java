/*
 * Quick join: closes the dialog, resets game state, then sends the start-game request.
 */
package app.net;

import app.net.main.Game;

public final class QuickJoinAction implements Action {
	QuickJoinAction(MainMenuAction mainMenuAction) {

	}
	public final void run() {
		Game.closeDialog();
		GameState.reset();
		GamePacketSender.obtain().sendStartGame();
	}
}
