/*
 * Stores the selected menu index plus two as the step-nine value, subtracting 9 once if it exceeds
 * 9.
 */
package app.net;

import app.net.main.Game;

public final class StepNineAction implements Action {
   StepNineAction(MiniGameScreen screen) {
   }

   public final void run() {
      int step = Game.getMenu().selectedIndex + 2;
      MiniGameScreen.setStepNine(step);
      // For example, index 8 gives 10, which becomes 1.
      if(step > 9) {
         MiniGameScreen.setStepNine(MiniGameScreen.getStepNine() - 9);
      }

   }
}
