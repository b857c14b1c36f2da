package app.net;

public class ShopItem {
    public String description;
    public short duration;
    public byte id;
    public short level;
    public String name;
    public int[] prices;
}
