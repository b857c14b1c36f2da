/*
 * Opens a password prompt on the game menu, with a PasswordCallback, then makes that menu current.
 */
package app.net;

import app.net.main.Game;

public final class PasswordPromptAction implements Action {
    PasswordPromptAction(RoomListScreen screen) {
    }

    public final void run() {
        Game.getMenu().prompt("Mật khẩu:", new PasswordCallback(this), 2);
        Game.setCurrentMenu(Game.getMenu());
    }
}
