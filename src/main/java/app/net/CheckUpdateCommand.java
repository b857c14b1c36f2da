package app.net;

import app.net.main.GameMidlet;

public final class CheckUpdateCommand implements Action {
	
	// Kiểm tra cập nhật phiên bản mới
	CheckUpdateCommand(Activity activity) {
	}

	public final void run() {
		// Only the provider part of the query changes between calls.
		GameMidlet.openUrl("http://wap.publisher.example?info=checkupdate&game=3&version=1.7.1&provider=" + GameMidlet.getProvider());
	}
}
