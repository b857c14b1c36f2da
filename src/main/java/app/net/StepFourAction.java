package app.net;

import bzra.a.main.Game;

public final class StepFourAction implements Action {
   StepFourAction(MiniGameScreen screen) {
   }

   public final void perform() {
      int step = Game.getR().selectedIndex + 2;
      MiniGameScreen.setM(step);
      if(step > 4) {
         MiniGameScreen.setM(MiniGameScreen.getM() - 4);
      }

   }
}
