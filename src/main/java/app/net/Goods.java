package app.net;

/**
 * A kind of goods: its id, the quantity held and its two prices (money, second counter).
 */
public final class Goods {
    public byte id;
    public short quantity;
    public short[] prices = new short[2];
}
