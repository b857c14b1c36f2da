/*
 * Sends the menu input as the password for the current table and seat, then shows the confirmation
 * at once without waiting for any reply.
 */
package app.net;

import app.net.main.Game;

public final class TablePasswordAction implements Action {

    TablePasswordAction(Constants c) {
    }

    public final void run() {
        ClientManager.getInstance().sendPassword(Constants.getTableId(), Constants.getSeatId(), Game.getMenu().input.getText());
        Game.showMessage("Đã đặt mật khẩu cho bàn chơi. Không ai vào được nếu không biết mật khẩu");
    }
}
