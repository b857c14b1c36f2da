package app.net;

/**
 * The id of the screen the server knows the player is on.
 */
public final class ScreenManager {
	private static int currentId;

	public static int getCurrentId() {
		return currentId;
	}

	public static void setCurrentId(int id) {
		currentId = id;
	}
}
