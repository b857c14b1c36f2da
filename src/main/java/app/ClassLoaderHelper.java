package app;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import app.net.main.GameMidlet;

/**
 * Starts the game for the MIDlet and keeps the registry of initialised classes,
 * whose statics are reset through CleanupRegistry when the game restarts.
 */
public final class ClassLoaderHelper {
	private static final int FEATURE_ID = 34918;
	private static Hashtable initialized = new Hashtable();
	private final MIDlet midlet;

	public ClassLoaderHelper(MIDlet midlet) {
		this.midlet = midlet;
	}

	public final void startApp() {
		GameMidlet game = GameMidlet.getInstance();
		(game == null ? new GameMidlet(midlet) : game).start();
	}

	public final void pauseApp() {
		GameMidlet.getInstance().pause();
	}

	public final void destroyApp(boolean unconditional) {
		GameMidlet.getInstance().destroy();
	}

	// the class object serves as the lock of the class's lazy initialisation
	public static Class loadClass(String name, int module, int group) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return ClassLoaderHelper.class;
		}
	}

	public static void markInitialized(int index, int module, int group) {
		initialized.put(new Integer(index), new Integer(group));
	}

	public static void resetAll() {
		Enumeration keys = initialized.keys();
		while (keys.hasMoreElements()) {
			Integer index = (Integer) keys.nextElement();
			CleanupRegistry.dispatchCleanup(FEATURE_ID, ((Integer) initialized.get(index)).intValue(), index.intValue());
		}
	}

	// stores are kept apart per module
	public static RecordStore openRecordStore(String name, boolean create, int module, int group) {
		try {
			return RecordStore.openRecordStore(module + "_" + name, create);
		} catch (Exception e) {
			return null;
		}
	}
}
