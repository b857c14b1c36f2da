package app.net;

import app.net.main.Game;

public final class ContinueCommand implements Action {
   
   ContinueCommand(Room room) {}
   
    // [ANNO] thi đấu tiếp tục
   public final void run() {
      Game.closeMenu();
      Match.prepare();
      Match.begin();
   }
}
