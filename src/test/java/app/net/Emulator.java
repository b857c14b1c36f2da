package app.net;

import org.microemu.app.Headless;

import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * Starts the MIDlet once per test run in MicroEmulator, headless, with the JAD's settings.
 */
public final class Emulator {
	private static boolean started;

	public static synchronized void start() throws InterruptedException {
		// Set before launching, under the lock, so the emulator is launched once per run.
		if (!started) {
			started = true;
			Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "target/game.jad", "unnamed.LightingMidlet" });
		}
		// Waits up to 200 × 50 ms = 10 s for the MIDlet and its first screen, then returns even if
		// neither exists.
		for (int i = 0; i < 200 && (GameMidlet.getInstance() == null || Game.getScreen() == null); i++) {
			Thread.sleep(50);
		}
	}
}
