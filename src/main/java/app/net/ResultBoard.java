package app.net;

import java.util.Vector;

public class ResultBoard {
    public static void cleanup() {
    }
    private static ResultBoard instance;
    public static ResultBoard get() {
        if (instance == null) instance = new ResultBoard();
        return instance;
    }
    public static void setCurrent(ResultBoard a0) {
    }
    public Vector lines;
}
