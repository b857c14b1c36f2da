/*
 * Clears the game screen and unsets the current result board when run.
 */
package app.net;

import app.net.main.Game;

public final class ClearStateAction implements Action {
    ClearStateAction(ResultBoard board) {
    }

    public final void run() {
        Game.clearScreen();
        ResultBoard.setCurrent(null);
    }
}
