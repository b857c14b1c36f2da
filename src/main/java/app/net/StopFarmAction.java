/*
 * Calls stopFarm on the shared Activity; the Widget argument is ignored.
 */
package app.net;

public final class StopFarmAction implements Action {
    StopFarmAction(final Widget widget) {
    }

    public final void run() {
        Activity.getInstance().stopFarm();
    }
}
