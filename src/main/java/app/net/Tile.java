package app.net;

public class Tile {
    public short height;
    public short id;
    public short imageId;
    public byte layer;
    public byte type;
    public short width;
}
