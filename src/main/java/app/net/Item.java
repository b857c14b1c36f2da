package app.net;

public abstract class Item extends GameObject {
    public short iconId;
    public short id;
    public short kind;
    public byte level;
    public String name;
    public int[] values;
}
