package app.net;

/**
 * The password typed for a locked table: joins the chosen table with it.
 */
public final class PasswordCallback implements StringCallback {
	PasswordCallback(PasswordPromptAction prompt) {
	}

	public final void accept(String password) {
		RoomListScreen.join(password);
	}
}
