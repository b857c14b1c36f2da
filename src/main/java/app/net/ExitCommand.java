/*
 * Ends the application by telling the MIDlet instance that it is destroyed; the constructor
 * argument is unused.
 */
package app.net;

import app.net.main.GameMidlet;

public final class ExitCommand implements Action {
   
   ExitCommand(QuitAction quitAction) {}
   
    // Action thoát game
   public final void run() {
      GameMidlet.getInstance().notifyDestroyed();
   }
}
