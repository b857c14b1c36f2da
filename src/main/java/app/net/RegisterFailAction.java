/*
 * Shows a fixed message saying the registration text could not be sent and suggesting a check of
 * funds and a restart.
 */
package app.net;

import app.net.main.Game;

public final class RegisterFailAction implements Action {
    RegisterFailAction(final Widget widget) {
    }

    public final void run() {
        Game.showMessage("Không thể gửi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
    }
}
