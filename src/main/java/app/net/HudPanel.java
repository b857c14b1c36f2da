package app.net;

public class HudPanel {
    public static void addLine(String a0) {
    }
    public static void clearInfo() {
    }
    public static int getCellSize() {
        return 0;
    }
    public static int getSelectedIndex() {
        return 0;
    }
    public static boolean isActive() {
        return false;
    }
}
