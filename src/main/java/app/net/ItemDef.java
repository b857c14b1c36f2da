package app.net;

/**
 * A seed or animal of the farm's catalogue (packet 56): costs, growing time, experience and stage times.
 */
public final class ItemDef {
    public byte kind;
    public String name;
    public String lowerName;
    public byte[] levels;
    public short buyCost;
    public short sellCost;
    public short[] prices = new short[2];
    public short duration;
    public short experience;
    public short[] stages;
}
