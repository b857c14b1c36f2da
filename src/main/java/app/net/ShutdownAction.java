/*
 * Runs the static shutdown routine of Constants; the constructor argument is ignored.
 */
package app.net;

public final class ShutdownAction implements Action {
   ShutdownAction(Constants constants) {
   }

   public final void run() {
      Constants.shutdown();
   }
}
