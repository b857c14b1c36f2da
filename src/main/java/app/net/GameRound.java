package app.net;

import java.util.Vector;

public class GameRound extends Constants {
    private static GameRound instance;
    public static GameRound getInstance() {
        if (instance == null) instance = new GameRound();
        return instance;
    }
    public boolean waiting;
    public void dealHand(int a0, byte a1, Vector a2) {
    }
    public void playCards(int a0, byte[] a1, int a2) {
    }
    public void resetRound() {
    }
    public void setCards(int a0, byte[] a1) {
    }
    public void setReady(int a0, int a1, boolean a2) {
    }
    public void showChat(String a0) {
    }
    public void updateScore(int a0, byte a1, int a2, int a3) {
    }
}
