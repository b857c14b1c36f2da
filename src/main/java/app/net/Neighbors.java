package app.net;

public class Neighbors {
    private static Neighbors instance;
    public static Neighbors getInstance() {
        if (instance == null) instance = new Neighbors();
        return instance;
    }
    public static void onNote(int a0, String a1) {
    }
    public static void onVisit(int a0, short a1, short a2, byte a3) {
    }
}
