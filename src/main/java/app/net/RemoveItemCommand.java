/*
 * Looks up the player at the player list's selected index, sends that player's id with an index
 * command, then closes the menu.
 */
package app.net;

import app.net.main.Game;

public final class RemoveItemCommand implements Action {
   
   RemoveItemCommand(Context context) {}
   
   public final void run() {
      PlayerInfo player = (Player)PlayerList.getPlayers().elementAt(PlayerList.getInstance().selectedIndex);
      NetworkSender.getShared().sendIndexCommand(player.id);
      Game.closeMenu();
   }
}
