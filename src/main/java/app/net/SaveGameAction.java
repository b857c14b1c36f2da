/*
 * Saves through the shared Constants instance; the constructor argument is not kept.
 */
package app.net;

public final class SaveGameAction implements Action {
   SaveGameAction(Constants constants) {
   }

   public final void run() {
      Constants.getInstance().save();
   }
}
