/*
 * Action whose run does nothing; its constructor ignores the screen argument.
 */
package app.net;

public final class NoOpAction3 implements Action {
    NoOpAction3(RoomScreen screen) {
    }

    public final void run() {
    }
}
