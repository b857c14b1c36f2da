package app.net;

public class Lobby extends Constants {
    public static void cleanup() {
    }
    private static Lobby instance;
    public static Lobby get() {
        if (instance == null) instance = new Lobby();
        return instance;
    }
    public static Player getSelectedUser() {
        return null;
    }
    public static void setCurrent(Lobby a0) {
    }
    public MenuItem lobbyItem;
    public static void open() {
    }
}
