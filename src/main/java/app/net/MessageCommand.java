/*
 * Shows a game message with fixed text when run; the menu argument is ignored.
 */
package app.net;

import app.net.main.Game;

public final class MessageCommand implements Action {
   
   MessageCommand(HelpMenu menu) {}
   
   public final void run() {
      Game.showMessage("Nhắn tin");
   }
}
