package app.net;

import java.util.Vector;

public class RoomInfo {
    public int count;
    public String description;
    public short id;
    public short level;
    public int limit;
    public short maxBet;
    public byte maxPlayers;
    public short minBet;
    public String name;
    public byte playerCount;
    public Vector players;
    public byte status;
    public int timeLimit;
}
