package app.net;

/**
 * A unit of the park: a kind from the catalogue (-41) or a piece on a room's board (x, y in pixels, 24 a cell).
 */
public final class Unit {
	public short id;
	public short iconId;
	public byte level;
	public byte type;
	public byte status;
	public byte kind;
	public int x;
	public int y;
	public int slot;
	public int state;
}
