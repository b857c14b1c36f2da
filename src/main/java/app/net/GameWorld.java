package app.net;

/**
 * The park's world: resetting it forgets the data the server sent and the room's state.
 */
public final class GameWorld {
	private static GameWorld instance;

	public static GameWorld getInstance() {
		if (instance == null) {
			instance = new GameWorld();
		}
		return instance;
	}

	public final void reset() {
		ServerData.clear();
		WorldState.reset();
	}
}
