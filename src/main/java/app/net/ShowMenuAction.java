/*
 * Shows the menu through the shared Constants instance; the constructor argument is ignored.
 */
package app.net;

public final class ShowMenuAction implements Action {
   ShowMenuAction(Constants constants) {
   }

   public final void run() {
      Constants.getInstance().showMenu();
   }
}
