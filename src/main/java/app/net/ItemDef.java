package app.net;

public class ItemDef {
    public short buyCost;
    public short duration;
    public short experience;
    public byte kind;
    public byte[] levels;
    public String lowerName;
    public String name;
    public short[] prices;
    public short sellCost;
    public short[] stages;
}
