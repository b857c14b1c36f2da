/*
 * Stores the selected menu index plus two as the step-six value, subtracting 6 once if it exceeds
 * 6.
 */
package app.net;

import app.net.main.Game;

public final class StepSixAction implements Action {
   StepSixAction(MiniGameScreen screen) {
   }

   public final void run() {
      int step = Game.getMenu().selectedIndex + 2;
      MiniGameScreen.setStepSix(step);
      // For example, index 5 gives 7, which becomes 1.
      if(step > 6) {
         MiniGameScreen.setStepSix(MiniGameScreen.getStepSix() - 6);
      }

   }
}
