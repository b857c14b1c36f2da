package app.net;

import app.net.main.Game;

/**
 * "Đặt mật khẩu", offered by the server (-75) for one of its ids: asks for the password and sends it (-75, type 1).
 */
public final class SetPasswordAction implements Action, StringCallback {
	private final int index;

	SetPasswordAction(PacketHandler3 handler, int index) {
		this.index = index;
	}

	public final void run() {
		Game.getMenu().prompt("Mật khẩu:", this, 2);
		Game.setCurrentMenu(Game.getMenu());
	}

	public final void accept(String password) {
		if (password.length() > 0) {
			NetworkSender.getShared().sendChatCommand(password, index, 1);
		}
	}
}
