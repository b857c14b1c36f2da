/*
 * Reads a stake from the menu input and sends it for the current table and seat if it does not
 * exceed the player's limit.
 */
package app.net;

import app.net.main.GameMidlet;
import app.net.main.Game;

public final class StakeAction implements Action
{
    StakeAction(Constants c) { }
    public final void run()
    {
        try
        {
            // Non-numeric text throws, and the action returns silently with the menu still open; a
            // negative amount also returns before the menu closes.
            int amount = Integer.parseInt(Game.getMenu().input.getText());

            if (amount < 0) return;
            Game.closeMenu();

            // The menu is already closed here, so an amount over the limit only shows a notice and
            // nothing is sent.
            if (amount > GameMidlet.getInstance().getLimit())
            {
                Game.showMessage("Bạn chỉ có " + GameMidlet.getInstance().limit + ". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.");
                return;
            }

            GamePacketSender.obtain().sendCommand(Constants.getTableId(), Constants.getSeatId(), amount);
        }
        catch (Exception e) { return; }
    }
}
