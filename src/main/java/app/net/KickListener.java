package app.net;

public class KickListener implements Action {
    public void run() {
    }
    public KickListener(PacketHandler4 a0) {
    }
    public KickListener() {
    }
}
