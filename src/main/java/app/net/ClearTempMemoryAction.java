/*
 * When run, shows a fixed notice about the temporary memory, then clears all Storage.
 */
package app.net;

import app.net.main.Game;

public final class ClearTempMemoryAction implements Action {
    ClearTempMemoryAction(final ConfirmClearCacheAction confirmClearCacheAction) {
    }

    public final void run() {
        Game.showMessage("Đã Xóa bộ nhớ tạm");
        Storage.clearAll();
    }
}
