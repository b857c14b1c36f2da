package app.net;

/**
 * A crop the farm can grow (packet 55): its price, the level it needs and the plot it takes.
 */
public final class CropTemplate {
    public short id;
    public short price;
    public byte minLevel;
    public byte kind;
    public byte width;
    public byte height;
}
