package app.net;

public class ItemEntry {
    public ItemEntry(short a0) {
    }
    public ItemEntry() {
    }
}
