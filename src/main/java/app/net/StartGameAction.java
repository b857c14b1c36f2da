/*
 * Confirm-dialog action that closes the dialog, then connects to the midlet's server address,
 * passing false.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

public final class StartGameAction implements Action
{
	StartGameAction(ConfirmDialog owner)
	{
	}

	public final void run()
	{
		Game.closeDialog();
		ClientManager.getInstance().connect(GameMidlet.getInstance().serverAddress, false);
	}
}
