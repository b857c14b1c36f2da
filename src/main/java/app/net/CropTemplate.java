package app.net;

public class CropTemplate {
    public byte height;
    public short id;
    public byte kind;
    public byte minLevel;
    public short price;
    public byte width;
}
