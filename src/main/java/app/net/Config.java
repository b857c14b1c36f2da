/*
 * Keeps a shared step value that cleanup resets to 0, and a fixed drawing scale of 1.
 */
package app.net;

import app.ClassLoaderHelper;

public final class Config {
	private static int step;

	static {
		ClassLoaderHelper.markInitialized(80, 102, 0);
	}

	// sizes are drawn for a 1x screen
	public static int getScale() {
		return 1;
	}

	public static int getStep() {
		return step;
	}

	public static void setStep(int value) {
		step = value;
	}

	public static void cleanup() {
		step = 0;
	}
}
