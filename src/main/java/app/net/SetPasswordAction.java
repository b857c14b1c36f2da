package app.net;

public class SetPasswordAction implements Action {
    public void run() {
    }
    public SetPasswordAction(PacketHandler3 a0, int a1) {
    }
    public SetPasswordAction() {
    }
}
