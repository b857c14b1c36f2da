/*
 * Action whose run shows a notice that the message was sent.
 */
package app.net;

import app.net.main.Game;

public final class MessageSentAction implements Action {

    MessageSentAction(ActionHost a) {
    }

    public final void run() {
        Game.showMessage("Đã gửi tin nhắn.");
    }
}
