package app.net;

import java.util.Vector;

public class RoomManager extends Constants {
    private static RoomManager instance;
    public static RoomManager getInstance() {
        if (instance == null) instance = new RoomManager();
        return instance;
    }
    public void beginGame(byte a0, int a1, int a2, int[][] a3, int[][] a4, int a5) {
    }
    public void dealCards(byte a0, Vector a1, int a2, int a3) {
    }
    public void endGame(byte a0) {
    }
    public void finishGame(byte a0) {
    }
    public void listMatch(int a0) {
    }
    public void matchReady() {
    }
    public void nextTurn(int a0, int a1, byte a2, byte a3) {
    }
    public void showHands(int[] a0, int[][] a1) {
    }
    public void showPlayedCards(boolean a0, int[] a1, boolean a2, int a3) {
    }
    public void updatePlay(boolean a0, byte a1, int a2, byte a3) {
    }
    public void userExit(int a0, int a1) {
    }
    public void userNextTurn(boolean a0, byte a1) {
    }
}
