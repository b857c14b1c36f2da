/*
 * Only while the play screen is showing, this shows the waiting state and sends request 8.
 */
package app.net;

import app.net.main.Game;

public final class ResetTurnAction implements Action {
   ResetTurnAction(MiniGameScreen screen) {
   }

   public final void run() {
      // On any other screen, run does nothing.
      if(Game.getScreen() == PlayScreen.getInstance()) {
         Game.showWaiting();
         ClientManager.getInstance().sendRequest(8);
      }

   }
}
