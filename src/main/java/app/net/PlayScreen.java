package app.net;

public class PlayScreen extends Hud {
    private static PlayScreen instance;
    public static PlayScreen getInstance() {
        if (instance == null) instance = new PlayScreen();
        return instance;
    }
}
