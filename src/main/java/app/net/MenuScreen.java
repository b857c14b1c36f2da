package app.net;

public class MenuScreen extends Constants {
    public static void cleanup() {
    }
    private static MenuScreen instance;
    public static MenuScreen get() {
        if (instance == null) instance = new MenuScreen();
        return instance;
    }
}
