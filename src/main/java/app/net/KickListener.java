package app.net;

/**
 * After the owner's kick message: the player leaves the market for the home screen.
 */
public final class KickListener implements Action {
    public KickListener(PacketHandler4 handler) {
    }

    public final void run() {
        GameController.getInstance().leave();
    }
}
