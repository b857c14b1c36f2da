/*
 * Runs the static exit routine of Constants; the constructor argument is ignored.
 */
package app.net;

public final class ExitAction implements Action {
   ExitAction(Constants constants) {
   }

   public final void run() {
      Constants.exit();
   }
}
