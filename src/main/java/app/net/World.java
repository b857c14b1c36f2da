package app.net;

import java.util.Vector;

public class World {
    public static Vector getN() {
        return null;
    }
    public static Vector getO() {
        return null;
    }
    public static boolean isInArea(int a0, int a1) {
        return false;
    }
}
