/*
 * Wraps the running MIDlet as one static instance with a lazily created shared Player. It reads
 * the server address and provider from the JAD properties and turns the MIDlet life cycle into
 * calls on Game. start hands the MIDlet's Display to Game, and pause and destroy stop it. restart
 * and cleanup reset the static state between sessions.
 */
package app.net.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import app.ClassLoaderHelper;
import app.net.Connection;
import app.net.Player;
import app.net.ScreenManager;
import app.net.SplashScreen;

/**
 * The game around the running MIDlet: its settings from the JAD, the player's money and the app's life cycle.
 */
public final class GameMidlet {
	/**
	 * Set by every constructor call, so the last GameMidlet built wins; getGameMode, getProvider
	 * and openUrl dereference it and fail if none was built.
	 */
	private static GameMidlet instance;
	/**
	 * Created on first getPlayer call and dropped by cleanup, so the next call starts a fresh
	 * Player.
	 */
	private static Player player;
	public final MIDlet midlet;
	public final String serverAddress;
	public int[] counters = new int[2];
	public int limit;
	public byte mode;
	public byte subMode;

	static {
		ClassLoaderHelper.markInitialized(24, 102, 0);
	}

	public GameMidlet(MIDlet midlet) {
		this.midlet = midlet;
		// Null when the JAD has no such property, as getAppProperty returns null for absent keys.
		serverAddress = midlet.getAppProperty("Game-Server");
		instance = this;
	}

	public final void start() {
		Game.start(Display.getDisplay(midlet));
		// Keeps the current screen when the MIDlet resumes after pause, so only the first start
		// shows the splash.
		if (Game.getScreen() == null) {
			Game.setScreen(new SplashScreen());
		}
	}

	public final void pause() {
		Game.stop();
	}

	public final void destroy() {
		Game.stop();
		// Only destroy closes the connection; pause leaves it open.
		Connection.getInstance().close();
	}

	public final void notifyDestroyed() {
		destroy();
		// Our own teardown runs first, because notifyDestroyed does not call destroyApp.
		midlet.notifyDestroyed();
	}

	public static GameMidlet getInstance() {
		return instance;
	}

	public static Player getPlayer() {
		if (player == null) {
			player = new Player();
		}
		return player;
	}

	public final int getLimit() {
		return limit;
	}

	/**
	 * Keeps limit and the player's money equal; after setMoney(100) a stake of 150 is refused
	 * against this limit.
	 */
	public final void setMoney(int money) {
		limit = money;
		getPlayer().money = money;
	}

	// the mode the server gave with the farm's status
	public static int getGameMode() {
		return instance.mode;
	}

	public static void setScreen(int screenId) {
		ScreenManager.setCurrentId(screenId);
	}

	public static String getProvider() {
		return instance.midlet.getAppProperty("Game-Provider");
	}

	public static void openUrl(String url) {
		try {
			// Any failure, such as an unsupported URL scheme, becomes a message to the player
			// instead of an exception.
			instance.midlet.platformRequest(url);
		} catch (Exception e) {
			Game.showMessage("Không mở được trang " + url);
		}
	}

	// resets the statics of every initialised class and starts again at the splash screen
	public static void restart() {
		Connection.cleanup();
		ClassLoaderHelper.resetAll();
		Game.setScreen(new SplashScreen());
	}

	public static void cleanup() {
		player = null;
		if (instance != null) {
			// A new GameMidlet on the same MIDlet rereads the JAD, resets mode, limit and
			// counters, and stores itself in instance; with no instance nothing is built.
			instance = new GameMidlet(instance.midlet);
		}
	}
}
