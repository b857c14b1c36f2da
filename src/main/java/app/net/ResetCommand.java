/*
 * Hands off to the reset method of the ResetManager singleton when run; the activity argument is
 * ignored.
 */
package app.net;

public final class ResetCommand implements Action {
   
   ResetCommand(Activity activity) {}
   
   public final void run() {
      ResetManager.getInstance().reset();
   }
}
