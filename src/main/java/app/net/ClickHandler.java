/*
 * Action that asks ClientManager to request the local player's market.
 */
package app.net;

import app.net.main.GameMidlet;

final class ClickHandler implements Action {
	ClickHandler(GameController gameController) {
	}

	public final void run() {
		ClientManager.getInstance().requestMarket(GameMidlet.getPlayer().id);
	}
}
