package app.net;

import java.util.Vector;

/**
 * A room of the park (-40), or an area of the room list inside a room (-43: name, count, limit).
 */
public final class RoomInfo {
	public short id;
	public String name;
	public String description;
	public short minBet;
	public short maxBet;
	public byte playerCount;
	public byte maxPlayers;
	public int timeLimit;
	public short level;
	public byte status;
	public Vector players;
	public int count;
	public int limit;
}
