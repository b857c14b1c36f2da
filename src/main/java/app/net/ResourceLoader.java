package app.net;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;

/**
 * Reads the .av archives: a count (short), then for each entry its name (UTF), length (int) and bytes.
 * One archive is open at a time.
 */
public final class ResourceLoader {
	private static Hashtable entries;

	static {
		ClassLoaderHelper.markInitialized(11, 102, 0);
	}

	public static void openArchive(String path) {
		// The table is replaced before reading, so a read that fails partway keeps the entries
		// read so far.
		entries = new Hashtable();
		try {
			DataInputStream in = new DataInputStream(ResourceLoader.class.getResourceAsStream(path));
			// The count is a signed short; a value above 32767 reads negative and no entries are
			// loaded.
			int count = in.readShort();
			for (int i = 0; i < count; i++) {
				String name = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				entries.put(name, data);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Image getImage(String name) {
		byte[] data = (byte[]) entries.get(name);
		// Returns null for a name that is not in the archive.
		return data == null ? null : Image.createImage(data, 0, data.length);
	}

	public static void closeArchive() {
		entries = null;
	}

	public static void cleanup() {
		entries = null;
	}
}
