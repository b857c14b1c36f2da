/*
 * Tears the session down: switches to screen 8, detaches the packet handler, resets the world,
 * closes the activity, stops the connection, and clears the messages, cached resources and farm
 * data.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

public final class ResetGameAction implements Action {
    ResetGameAction(final Widget widget) {
    }

    public final void run() {
        GameMidlet.setScreen(8);
        Connection.getInstance().handler = null;
        GameWorld.getInstance().reset();
        Activity.getInstance().close();
        Connection.getInstance().running = false;
        Game.getMessages().removeAllElements();
        ResourceCache.getInstance().clear();
        FarmData.reset();
    }
}
