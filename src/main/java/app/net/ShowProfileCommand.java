/*
 * Asks the server for the selected player's profile, using SoundPlayer's request type, after
 * clearing the screen. Nothing happens when no player is selected.
 */
package app.net;

import app.net.main.Game;

public final class ShowProfileCommand implements Action {
   
   ShowProfileCommand(SoundPlayer owner) {}
   
    // Hiển thị hồ sơ người chơi
   public final void run() {
      if(Room.getSelectedPlayer() != null) {
         Game.clearScreen();
         ServerRequestSender.getShared().showProfile(SoundPlayer.getRequestType(), Room.getSelectedPlayer().id);
      }
   }
}
