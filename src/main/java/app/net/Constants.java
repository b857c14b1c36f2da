package app.net;

public class Constants extends Hud {
    public static void cleanup() {
    }
    public static void endMatch() {
    }
    public static void exit() {
    }
    public static Player findPlayer(int a0) {
        return null;
    }
    public static void finishGame() {
    }
    public static byte getFirstIndex() {
        return 0;
    }
    private static Constants instance;
    public static Constants getInstance() {
        if (instance == null) instance = new Constants();
        return instance;
    }
    public static byte getSeatId() {
        return 0;
    }
    public static byte getSecondIndex() {
        return 0;
    }
    public static byte getTableId() {
        return 0;
    }
    public static boolean isCurrentTable(byte a0, byte a1) {
        return false;
    }
    public static boolean isValid(byte a0, byte a1) {
        return false;
    }
    public static boolean isValidPosition(byte a0, byte a1) {
        return false;
    }
    public static void resetSelection() {
    }
    public static void setBusy(boolean a0) {
    }
    public static void setMode(int a0) {
    }
    public static void setPhase(int a0) {
    }
    public static void setScreenId(int a0) {
    }
    public static void showMessage(int a0, String a1) {
    }
    public static void showMessage(String a0, int a1, int a2) {
    }
    public static void shutdown() {
    }
    public static void startGame() {
    }
    public void applyMove(int a0, byte a1, byte a2, int a3) {
    }
    public void pause() {
    }
    public void refresh() {
    }
    public void resume() {
    }
    public void save() {
    }
    public void showMenu() {
    }
    public void showResult(String a0) {
    }
    public void startRound(int a0, byte a1) {
    }
}
