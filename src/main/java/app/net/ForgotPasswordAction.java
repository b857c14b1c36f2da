/*
 * Action that only shows a fixed message explaining that a password is recovered through the
 * account's registered phone number.
 */
package app.net;

import app.net.main.Game;

public final class ForgotPasswordAction implements Action {
    ForgotPasswordAction(final Activity activity) {
    }

    public final void run() {
        Game.showMessage("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
    }
}
