package app.net;

import bzra.a.main.Game;

public final class ResetViewAction implements Action {
   ResetViewAction(ViewScreen screen) {
   }

   public final void perform() {
      ClientManager.getInstance().sendChoice(0);
      Game.showWaiting();
   }
}
