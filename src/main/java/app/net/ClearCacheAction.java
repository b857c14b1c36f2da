/*
 * Action whose run does nothing; the Neighbors constructor argument is ignored.
 */
package app.net;

public final class ClearCacheAction implements Action {
    ClearCacheAction(final Neighbors neighbors) {
    }

    public final void run() {
    }
}
