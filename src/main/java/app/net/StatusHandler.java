package app.net;

public class StatusHandler {
    private static StatusHandler instance;
    public static StatusHandler getInstance() {
        if (instance == null) instance = new StatusHandler();
        return instance;
    }
    public void update(short a0, int a1, byte a2) {
    }
}
