/*
 * Wipes the MIDlet's saved data by deleting each record store it lists.
 */
package app.net;

import javax.microedition.rms.RecordStore;

import app.ClassLoaderHelper;

public final class Storage {
	static {
		ClassLoaderHelper.markInitialized(45, 102, 0);
	}

	// deletes every record store the game has saved
	public static void clearAll() {
		String[] names = RecordStore.listRecordStores();
		// listRecordStores returns null when there are no stores, and then the loop runs zero
		// times.
		for (int i = 0; names != null && i < names.length; i++) {
			try {
				// If a delete fails, it is ignored and the next name is still tried.
				RecordStore.deleteRecordStore(names[i]);
			} catch (Exception e) {
			}
		}
	}

	public static void cleanup() {
	}
}
