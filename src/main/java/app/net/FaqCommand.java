/*
 * Opens the FAQ web page through the MIDlet and adds the current provider as a query parameter.
 */
package app.net;

import app.net.main.GameMidlet;

public final class FaqCommand implements Action {
	
	// Hiển thị trang hỏi đáp
	FaqCommand(Activity activity) {
	}

	public final void run() {
		GameMidlet.openUrl("http://wap.publisher.example/faqs.php?provider=" + GameMidlet.getProvider());
	}
}
