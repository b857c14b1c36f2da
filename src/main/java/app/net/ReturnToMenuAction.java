/*
 * Sends a simple message through MessageSender, then returns the game to its menu.
 */
package app.net;

import app.net.main.Game;

public final class ReturnToMenuAction implements Action {
    ReturnToMenuAction(RoomScreen screen) {
    }

    public final void run() {
        MessageSender.getInstance().sendSimple();
        Game.goToMenu();
    }
}
