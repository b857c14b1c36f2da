/*
 * Sends choice 0 through the client manager, then shows the waiting state.
 */
package app.net;

import app.net.main.Game;

public final class ResetViewAction implements Action {
   ResetViewAction(ViewScreen screen) {
   }

   public final void run() {
      ClientManager.getInstance().sendChoice(0);
      Game.showWaiting();
   }
}
