/*
 * A placeholder action: run does nothing, and the constructor ignores its room argument.
 */
package app.net;

public final class NoOpCommand implements Action {
   
   NoOpCommand(Room room) {}
   
    // do nothing Action
   public final void run() {
   }
}
