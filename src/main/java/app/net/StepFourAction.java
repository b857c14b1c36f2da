/*
 * Stores the selected menu index plus two as the step-four value, subtracting 4 once if it exceeds
 * 4.
 */
package app.net;

import app.net.main.Game;

public final class StepFourAction implements Action {
   StepFourAction(MiniGameScreen screen) {
   }

   public final void run() {
      int step = Game.getMenu().selectedIndex + 2;
      MiniGameScreen.setStepFour(step);
      // For example, index 3 gives 5, which becomes 1.
      if(step > 4) {
         MiniGameScreen.setStepFour(MiniGameScreen.getStepFour() - 4);
      }

   }
}
