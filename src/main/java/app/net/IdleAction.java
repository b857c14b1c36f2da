/*
 * Action with an empty run; the Widget constructor argument is ignored.
 */
package app.net;

public final class IdleAction implements Action {
    IdleAction(final Widget widget) {
    }

    public final void run() {
    }
}
