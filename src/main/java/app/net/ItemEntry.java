package app.net;

/**
 * An item of a market stall: its id, count and state.
 */
public final class ItemEntry {
    public short id;
    public int count;
    public byte state;

    public ItemEntry(short id) {
        this.id = id;
    }
}
