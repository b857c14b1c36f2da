package app.net;

public class Room {
    public static void cleanup() {
    }
    public static Player getSelectedPlayer() {
        return null;
    }
    public static int getSelectedSlot() {
        return 0;
    }
    public static int getStatus() {
        return 0;
    }
    public static void reset() {
    }
}
