package app.net;

import java.util.Vector;

public class PlayerList {
    private static PlayerList instance;
    public static PlayerList getInstance() {
        if (instance == null) instance = new PlayerList();
        return instance;
    }
    public static Vector getPlayers() {
        return null;
    }
    public int selectedIndex;
}
