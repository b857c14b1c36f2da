/*
 * Public fields for a player listed by the server: identity, avatar, level, position and area,
 * with a one-slot scores array.
 */
package app.net;

import app.ClassLoaderHelper;

public class PlayerInfo {
	public int id;
	public String name;
	public String displayName;
	public short avatarId;
	public byte level;
	public int[] scores = new int[1];
	public int x;
	public int y;
	public int areaId;

	static {
		ClassLoaderHelper.markInitialized(35, 102, 0);
	}

	public static void cleanup() {
	}
}
