package app.net;

import bzra.a.main.Game;

public final class StepNineAction implements Action {
   StepNineAction(MiniGameScreen screen) {
   }

   public final void perform() {
      int step = Game.getR().selectedIndex + 2;
      MiniGameScreen.setN(step);
      if(step > 9) {
         MiniGameScreen.setN(MiniGameScreen.getN() - 9);
      }

   }
}
