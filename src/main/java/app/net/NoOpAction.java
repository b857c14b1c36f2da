/*
 * Does nothing when run; the screen passed to the constructor is ignored.
 */
package app.net;

public final class NoOpAction implements Action {
   NoOpAction(MiniGameScreen screen) {
   }

   public final void run() {
   }
}
