/*
 * Action whose run does nothing; the Activity passed to the constructor is ignored.
 */
package app.net;

public final class NoOpAction2 implements Action {
    NoOpAction2(final Activity activity) {
    }

    public final void run() {
    }
}
