/*
 * Clears the dialog manager's current action by setting it to null.
 */
package app.net;

public final class ClearDialogAction implements Action {
   ClearDialogAction(MiniGameScreen screen) {
   }

   public final void run() {
      DialogManager.getInstance().setAction(null);
   }
}
