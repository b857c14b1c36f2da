package app.net;

/**
 * An article of the farm shop (packet 56), priced in money (prices[0]) and in the second counter (prices[1]).
 */
public final class ShopItem {
    public byte id;
    public String name;
    public String description;
    public int[] prices = new int[2];
    public short level;
    public short duration;
}
