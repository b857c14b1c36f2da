package app.net;

import bzra.a.main.Game;

public final class ConfirmAction implements Action {
   ConfirmAction(PacketHandler handler) {
   }

   public final void perform() {
      Game.closeDialog();
      aq.getInstance().sendByteAndFlag(Constants.getFirstIndex(), Constants.getSecondIndex(), true);
   }
}
