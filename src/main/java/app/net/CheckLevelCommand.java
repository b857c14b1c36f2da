/*
 * Closes the menu first; when the room status is 10 it sends action 9 at -1, otherwise it prepares
 * and then begins a match.
 */
package app.net;

import app.net.main.Game;

public final class CheckLevelCommand implements Action {
   
   CheckLevelCommand(Room room) {}
   
   public final void run() {
      Game.closeMenu();
      if(Room.getStatus() == 10) {
         MessageSender.getInstance().sendActionAt(9, -1);
      } else {
         Match.prepare();
         Match.begin();
      }
   }
}
