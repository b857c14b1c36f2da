package app.net;

import java.util.Vector;

/**
 * The items of the stall shown in the market (ItemEntry), kept up to date by packets -24 and 54.
 */
public final class ItemManager {
    private static ItemManager instance;
    public Vector items = new Vector();

    public static ItemManager getInstance() {
        if (instance == null) {
            instance = new ItemManager();
        }
        return instance;
    }

    public final ItemEntry find(short id) {
        for (int i = 0; i < items.size(); i++) {
            ItemEntry entry = (ItemEntry) items.elementAt(i);
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    // id -1 empties the stall; a count of 0 takes the item away
    public final void updateItem(short id, int count, byte state) {
        if (id == -1) {
            items.removeAllElements();
        } else {
            ItemEntry entry = find(id);
            if (count <= 0) {
                items.removeElement(entry);
            } else {
                if (entry == null) {
                    entry = new ItemEntry(id);
                    items.addElement(entry);
                }
                entry.count = count;
                entry.state = state;
            }
        }
        HudPanel.describe();
    }
}
