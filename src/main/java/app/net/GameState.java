package app.net;

public class GameState {
    public static void cleanup() {
    }
    public static void reset() {
    }
    public static void setState(byte a0) {
    }
    public static void setStatus(byte a0) {
    }
}
