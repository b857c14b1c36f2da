/*
 * Sends a false flag for the current table and seat, then closes the dialog.
 */
package app.net;

import app.net.main.Game;

public final class CancelAction implements Action {
   CancelAction(PacketHandler handler) {
   }

   public final void run() {
      CommandSender.getInstance().sendByteAndFlag(Constants.getTableId(), Constants.getSeatId(), false);
      Game.closeDialog();
   }
}
