package app.net;

/**
 * A tile kind of the park's map.
 */
public final class Tile {
	public short id;
	public short imageId;
	public short width;
	public short height;
	public byte type;
	public byte layer;
}
