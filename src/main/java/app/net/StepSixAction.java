package app.net;

import bzra.a.main.Game;

public final class StepSixAction implements Action {
   StepSixAction(MiniGameScreen screen) {
   }

   public final void perform() {
      int step = Game.getR().selectedIndex + 2;
      MiniGameScreen.setL(step);
      if(step > 6) {
         MiniGameScreen.setL(MiniGameScreen.getL() - 6);
      }

   }
}
