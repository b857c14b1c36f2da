/*
 * When run, shows a confirmation prompt about clearing temporary memory and hands Game.showConfirm
 * a ClearTempMemoryAction to carry out the clearing.
 */
package app.net;

import app.net.main.Game;

public final class ConfirmClearCacheAction implements Action {
    ConfirmClearCacheAction(final Activity activity) {
    }

    public final void run() {
        Game.showConfirm("Bạn có chắc muốn xóa bộ nhớ tạm không? Chỉ dùng khi bạn không đăng nhập được game nhiều lần.", new ClearTempMemoryAction(this));
    }
}
