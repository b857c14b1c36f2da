package app.net;

public class ResetManager {
    private static ResetManager instance;
    public static ResetManager getInstance() {
        if (instance == null) instance = new ResetManager();
        return instance;
    }
    public void reset() {
    }
}
