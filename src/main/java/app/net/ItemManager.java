package app.net;

import java.util.Vector;

public class ItemManager {
    private static ItemManager instance;
    public static ItemManager getInstance() {
        if (instance == null) instance = new ItemManager();
        return instance;
    }
    public Vector items;
    public void updateItem(short a0, int a1, byte a2) {
    }
}
