/*
 * Menu action whose run closes the current game menu; the owner argument is ignored.
 */
package app.net;

import app.net.main.Game;

public final class ClearAction implements Action
{
	ClearAction(Menu owner)
	{
	}

	public final void run()
	{
		Game.closeMenu();
	}
}
