package unnamed;

/**
 * Starts the game off the MIDlet's startApp thread.
 */
public final class StartupTask implements Runnable {
	private final LightingMidlet midlet;

	public StartupTask(LightingMidlet midlet) {
		this.midlet = midlet;
	}

	public final void run() {
		// Runs on whatever thread executes this task.
		midlet.startGame();
	}
}
