package app.net;

public class GameManager {
    public static void cleanup() {
    }
    public static Connection getConnection() {
        return null;
    }
    public static Constants getCurrent() {
        return null;
    }
    private static GameManager instance;
    public static GameManager getInstance() {
        if (instance == null) instance = new GameManager();
        return instance;
    }
    public static Object getOwner() {
        return null;
    }
    public static void setCurrent(Constants a0) {
    }
    public static void setRoomManager(RoomManager a0) {
    }
    public static void setRound(GameRound a0) {
    }
    public PacketHandler2 messageHandler;
}
