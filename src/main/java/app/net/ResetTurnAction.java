package app.net;

import bzra.a.main.Game;

public final class ResetTurnAction implements Action {
   ResetTurnAction(MiniGameScreen screen) {
   }

   public final void perform() {
      if(Game.getP() == PlayScreen.getInstance()) {
         Game.showWaiting();
         ClientManager.getInstance().sendRequest(8);
      }

   }
}
