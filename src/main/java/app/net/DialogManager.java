package app.net;

/**
 * The mini game's notice: the last answer, and the action FIRE runs on the play screen (the next turn).
 * Setting no action removes the notice.
 */
public final class DialogManager {
	private static DialogManager instance;
	public String text;
	private Action action;

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	public final void show(String text, Action onFire) {
		this.text = text;
		action = onFire;
	}

	public final void setAction(Action onFire) {
		action = onFire;
		if (onFire == null) {
			text = null;
		}
	}

	public final void confirm() {
		Action next = action;
		setAction(null);
		if (next != null) {
			next.run();
		}
	}
}
