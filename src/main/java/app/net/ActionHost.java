package app.net;

/**
 * Tells the player how a text message went.
 */
public final class ActionHost {
	public static void report(boolean sent) {
		ActionHost host = new ActionHost();
		if (sent) {
			new MessageSentAction(host).run();
		} else {
			new MessageFailedAction(host).run();
		}
	}
}
