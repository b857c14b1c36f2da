package app.net;

import java.util.Vector;

public class ServerData {
    public static void setItems(Item[] a0) {
    }
    public static void setMapData(Coordinate a0) {
    }
    public static void setPath(Vector a0, short a1, short a2, short a3, short a4, short a5) {
    }
    public static void setPlayers(Vector a0) {
    }
    public static void setRooms(Vector a0) {
    }
    public static void setTiles(Tile[] a0) {
    }
    public static void setUnits(Vector a0) {
    }
}
