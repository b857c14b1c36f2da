/*
 * Tells the FarmController to return home, then closes the current dialog.
 */
package app.net;

import app.net.main.Game;

public final class ReturnHomeAction implements Action {
    ReturnHomeAction(final Companion companion) {
    }

    public final void run() {
        FarmController.getInstance().returnHome();
        Game.closeDialog();
    }
}
