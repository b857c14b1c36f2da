package app.net;

import java.util.Vector;

/**
 * The farm's ground in world pixels: the animals on it, the things lying on it and the meadow they roam.
 */
public final class World {
    public static final int WIDTH = 840;
    public static final int HEIGHT = 290;
    private static final Vector actors = new Vector();
    private static final Vector objects = new Vector();

    public static Vector getActors() {
        return actors;
    }

    public static Vector getObjects() {
        return objects;
    }

    // the meadow above the plots
    public static boolean isInArea(int x, int y) {
        // x runs from 24 to 815 and y from 24 to 199, with the right and bottom bounds excluded.
        return x >= 24 && x < WIDTH - 24 && y >= 24 && y < 200;
    }
}
