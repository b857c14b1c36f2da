/*
 * Selects entry 1 on the shared ClientManager, then closes the current menu.
 */
package app.net;

import app.net.main.Game;

public final class RefreshFarmAction implements Action {
    RefreshFarmAction(final Widget widget) {
    }

    public final void run() {
        ClientManager.getInstance().select(1);
        Game.closeMenu();
    }
}
