/*
 * Resumes through the shared Constants instance; the constructor argument is not kept.
 */
package app.net;

public final class ResumeAction implements Action {
   ResumeAction(Constants constants) {
   }

   public final void run() {
      Constants.getInstance().resume();
   }
}
