package app.net;

import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;

/**
 * The table backgrounds of the casino, loaded from /main.av on first use:
 * 0 Tiến lên, 1 Phỏm, 2 and 3 the two board-game screens.
 */
public final class Assets {
	private static Image[] images;

	static {
		ClassLoaderHelper.markInitialized(19, 102, 0);
	}

	public static Image[] getImages() {
		if (images == null) {
			images = new Image[4];
			ResourceLoader.openArchive("/main.av");
			for (int i = 0; i < images.length; i++) {
				images[i] = ResourceLoader.getImage("ban" + i);
			}
			ResourceLoader.closeArchive();
		}
		return images;
	}

	public static void cleanup() {
		images = null;
	}
}
