/*
 * Sends the id of the room's currently selected player through the shared sender, then closes the
 * menu.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

public final class RemoveSelectedCommand implements Action {
   
   RemoveSelectedCommand(Context context) {}
   
   public final void run() {
      NetworkSender.getShared().sendIndexCommand(Room.getSelectedPlayer().id);
      Game.closeMenu();
   }
}
