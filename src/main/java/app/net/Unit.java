package app.net;

public class Unit {
    public short iconId;
    public short id;
    public byte kind;
    public byte level;
    public int slot;
    public int state;
    public byte status;
    public byte type;
    public int x;
    public int y;
}
