package app.net;

public class Transfer {
    public static void begin(int a0, short a1, short a2, byte a3) {
    }
    public static void init() {
    }
    public static void receive(int a0, String a1) {
    }
}
