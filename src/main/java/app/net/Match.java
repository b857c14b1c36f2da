package app.net;

public class Match {
    public static void begin() {
    }
    public static void prepare() {
    }
}
