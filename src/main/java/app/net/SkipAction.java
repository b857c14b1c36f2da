/*
 * Action with an empty run; the FarmController constructor argument goes unused.
 */
package app.net;

public final class SkipAction implements Action {
    SkipAction(final FarmController farmController) {
    }

    public final void run() {
    }
}
