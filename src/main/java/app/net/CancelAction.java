package app.net;

import bzra.a.main.Game;

public final class CancelAction implements Action {
   CancelAction(PacketHandler handler) {
   }

   public final void perform() {
      aq.getInstance().sendByteAndFlag(Constants.getFirstIndex(), Constants.getSecondIndex(), false);
      Game.closeDialog();
   }
}
