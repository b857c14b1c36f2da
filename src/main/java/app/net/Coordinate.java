package app.net;

public class Coordinate {
    public byte[] data;
    public int index;
    public short x;
    public short y;
}
