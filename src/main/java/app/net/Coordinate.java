package app.net;

/**
 * A point of a path, or the map (-14): x, y its size in cells, data the tile id of each cell, index -1 when not sent.
 */
public final class Coordinate {
	public short x;
	public short y;
	public byte[] data;
	public int index;
}
