package app.net;

/**
 * An entry of a room's list (-67): a player id and its flag.
 */
public final class IdEntry {
	public int id;
	public byte flag;
}
