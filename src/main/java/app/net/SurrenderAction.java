/*
 * Sends a surrender for the current table and seat unless the surrender count is already above 5.
 */
package app.net;

import app.net.main.Game;

public final class SurrenderAction implements Action
{
    SurrenderAction(Constants c) { }
    public final void run()
    {
        // The check comes before the increment, so starting from zero six requests are sent and
        // the seventh is refused.
        if (Game.getSurrenderCount() > 5)
        {
            Game.showMessage("Bạn không thể xin thua vì đã bỏ cuộc quá nhiều");
        }
        else
        {
            Game.setSurrenderCount(Game.getSurrenderCount() + 1);
            CommandSender.getInstance().sendTwoBytes(Constants.getTableId(), Constants.getSeatId());
        }
    }
}
