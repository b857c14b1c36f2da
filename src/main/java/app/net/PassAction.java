package app.net;

public final class PassAction implements Action {
    PassAction(final FarmController clientManager) {
    }

    public final void run() {
    }
}
