/*
 * Action that calls GameMidlet.restart; the GameMenu argument is ignored.
 */
package app.net;

import app.net.main.GameMidlet;

public final class RestartGameAction implements Action {
    RestartGameAction(final GameMenu gameMenu) {
    }

    public final void run() {
        GameMidlet.restart();
    }
}
