package app.net;

public final class SkipAction implements Action {
    SkipAction(final FarmController clientManager) {
    }

    public final void run() {
    }
}
