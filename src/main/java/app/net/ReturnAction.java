package app.net;

import app.net.main.Game;

public final class ReturnAction implements Action
{
	ReturnAction(ConfirmDialog owner)
	{
	}

	public final void run()
	{
		Game.closeDialog();
		GamePacketSender.obtain().sendStartGame();
	}
}
