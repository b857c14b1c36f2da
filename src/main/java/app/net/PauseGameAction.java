/*
 * Pauses through the shared Constants instance; the constructor argument is not kept.
 */
package app.net;

public final class PauseGameAction implements Action {
   PauseGameAction(Constants constants) {
   }

   public final void run() {
      Constants.getInstance().pause();
   }
}
