/*
 * Sends the room's selected slot with the value 1 through the shared network sender, then closes
 * the menu.
 */
package app.net;

import app.net.main.Game;

public final class ApplyOptionCommand implements Action {
   
   ApplyOptionCommand(Context context) {}
   
   public final void run() {
      NetworkSender.getShared().sendShortByteCommand(Room.getSelectedSlot(), 1);
      Game.closeMenu();
   }
}
