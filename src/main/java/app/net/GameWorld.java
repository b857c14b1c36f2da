package app.net;

public class GameWorld {
    private static GameWorld instance;
    public static GameWorld getInstance() {
        if (instance == null) instance = new GameWorld();
        return instance;
    }
    public void reset() {
    }
}
