/*
 * Logs out by detaching the connection's packet handler, closing the shared Activity, then closing
 * the open dialog.
 */
package app.net;

import app.net.main.Game;

public final class LogoutAction implements Action {
    LogoutAction() {
    }

    public final void run() {
        Connection.getInstance().handler = null;
        Activity.getInstance().close();
        Game.closeDialog();
    }
}
