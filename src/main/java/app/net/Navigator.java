package app.net;

public class Navigator {
    private static Navigator instance;
    public static Navigator getInstance() {
        if (instance == null) instance = new Navigator();
        return instance;
    }
    public void show(int a0, int a1) {
    }
}
