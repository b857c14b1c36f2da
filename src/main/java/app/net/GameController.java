package app.net;

import javax.microedition.lcdui.Image;

public class GameController {
    public static Image getFallingFlowerImage() {
        return null;
    }
    public static Image getFlyingHeartImage() {
        return null;
    }
    private static GameController instance;
    public static GameController getInstance() {
        if (instance == null) instance = new GameController();
        return instance;
    }
    public void onItemGiven(int a0, int a1, short a2, String a3) {
    }
    public void onItemUsed(int a0, int a1, short a2, String a3, int a4, byte a5) {
    }
    public void openMarket(Player a0) {
    }
    public void removePlayer(int a0) {
    }
    public void setAvatars(int[] a0) {
    }
    public void setItemCount(short a0, int a1) {
    }
    public void setPlayerSlot(byte a0, int a1) {
    }
    public void setPlayerStatus(int a0, byte a1) {
    }
    public void showRoomPlayers(int a0, byte a1, String a2, String[] a3) {
    }
    public void showRoomStages(byte a0, String a1, short[] a2, int a3, String[] a4) {
    }
    public void updatePlayerInfo(int a0, String a1) {
    }
    public void updatePlayerItem(int a0, short a1, short a2, byte a3) {
    }
    public static void enter() {
    }
}
