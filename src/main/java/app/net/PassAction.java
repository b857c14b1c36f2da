/*
 * Action with an empty run; the FarmController constructor argument is ignored.
 */
package app.net;

public final class PassAction implements Action {
    PassAction(final FarmController farmController) {
    }

    public final void run() {
    }
}
