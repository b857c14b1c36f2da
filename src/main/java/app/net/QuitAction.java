/*
 * Shows a quit confirmation carrying an ExitCommand; the screen argument is unused.
 */
package app.net;

import app.net.main.Game;

public final class QuitAction implements Action {
    QuitAction(HomeScreen screen) {
    }

    public final void run() {
        Game.showConfirm("Bạn có muốn thoát không ?", new ExitCommand(this));
    }
}
