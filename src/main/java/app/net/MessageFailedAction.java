/*
 * Action whose run shows a notice that sending the message failed.
 */
package app.net;

import app.net.main.Game;

public final class MessageFailedAction implements Action {

    MessageFailedAction(ActionHost a) {
    }

    public final void run() {
        Game.showMessage("Không thể gửi tin nhắn.");
    }
}
