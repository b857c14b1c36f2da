package app.net;

/**
 * The images loaded from the archives; clearing drops them, and the screens load them again when next needed.
 */
public final class ResourceCache {
	private static ResourceCache instance;

	public static ResourceCache getInstance() {
		if (instance == null) {
			instance = new ResourceCache();
		}
		return instance;
	}

	public final void clear() {
		SplashScreen.clearSplash();
		Card.setBackImage(null);
	}
}
