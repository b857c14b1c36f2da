/*
 * Resumes play by closing the menu and then preparing and beginning a match, in that order.
 */
package app.net;

import app.net.main.Game;

public final class ContinueCommand implements Action {
   
   ContinueCommand(Room room) {}
   
    // thi đấu tiếp tục
   public final void run() {
      Game.closeMenu();
      Match.prepare();
      Match.begin();
   }
}
