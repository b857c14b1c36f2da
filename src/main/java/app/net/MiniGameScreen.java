package app.net;

public class MiniGameScreen {
    public static int getL() {
        return 0;
    }
    public static int getM() {
        return 0;
    }
    public static int getN() {
        return 0;
    }
    public static void setL(int a0) {
    }
    public static void setM(int a0) {
    }
    public static void setN(int a0) {
    }
    public static void enter() {
    }
}
