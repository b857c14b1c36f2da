/*
 * Created on first use and then shared; reset empties the top, middle and bottom text fields of
 * the shared Activity instance.
 */
package app.net;

/**
 * Clears the login form.
 */
public final class ResetManager {
	private static ResetManager instance;

	public static ResetManager getInstance() {
		if (instance == null) {
			instance = new ResetManager();
		}
		return instance;
	}

	public final void reset() {
		Activity login = Activity.getInstance();
		login.topField.setText("");
		login.middleField.setText("");
		login.bottomField.setText("");
	}
}
