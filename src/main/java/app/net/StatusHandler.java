package app.net;

import app.net.main.Game;

/**
 * The answer to a status request (-24): the points and status of an id, or -1 when it was refused.
 */
public final class StatusHandler {
	private static StatusHandler instance;
	public short id = -1;
	public int points;
	public byte status;

	public static StatusHandler getInstance() {
		if (instance == null) {
			instance = new StatusHandler();
		}
		return instance;
	}

	public final void update(short id, int points, byte status) {
		Game.hideLoading();
		if (id == -1) {
			Game.showMessage("Không thực hiện được.");
			return;
		}
		this.id = id;
		this.points = points;
		this.status = status;
		Game.showMessage("Mục " + id + ": " + points + " điểm, trạng thái " + status + ".");
	}
}
