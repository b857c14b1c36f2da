package app.net;

public class Goods {
    public byte id;
    public short[] prices;
    public short quantity;
}
