/*
 * Closes the dialog and requests achievements for the local player's id.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

public final class ViewAchievementsAction implements Action {
	ViewAchievementsAction(MainMenuAction mainMenuAction) {

	}
	public final void run() {
		Game.closeDialog();
		ClientManager.getInstance().requestAchievements(
		  GameMidlet.getPlayer().id);
	}
}
