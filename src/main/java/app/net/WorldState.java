package app.net;

public class WorldState {
    public static void handle(Packet a0) {
    }
    public static void reset() {
    }
    public static void enter() {
    }
}
