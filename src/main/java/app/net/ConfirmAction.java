/*
 * Closes the dialog first, then sends a true flag for the current table and seat.
 */
package app.net;

import app.net.main.Game;

public final class ConfirmAction implements Action {
   ConfirmAction(PacketHandler handler) {
   }

   public final void run() {
      Game.closeDialog();
      CommandSender.getInstance().sendByteAndFlag(Constants.getTableId(), Constants.getSeatId(), true);
   }
}
