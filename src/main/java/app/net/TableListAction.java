/*
 * Shows a loading notice and asks to join the current table; the GameManager argument is ignored.
 */
package app.net;

import app.net.main.Game;

public final class TableListAction implements Action
{

    TableListAction(GameManager g) {}

    public final void run()
    {
        Game.showLoading("Lấy danh sách bàn..");
        GamePacketSender.obtain().sendJoinTable(Constants.getTableId());
    }

}
