package app.net;

import java.util.Vector;

public class FarmController {
    private static FarmController instance;
    public static FarmController getInstance() {
        if (instance == null) instance = new FarmController();
        return instance;
    }
    public static Vector getItemList() {
        return null;
    }
    public static void onActionResult(byte a0, byte a1, byte a2) {
    }
    public static void onActionResultAlt(byte a0, byte a1, byte a2) {
    }
    public static void onFarmByte(byte a0, int a1) {
    }
    public static void onFarmCount(byte a0, short a1) {
    }
    public static void onFarmItem(int a0, int a1) {
    }
    public static void onFarmStatus(Vector a0, Vector a1, Vector a2) {
    }
    public static void onFarmValue(byte a0, short a1) {
    }
    public static void onFarmValueAlt(int a0, int a1, byte a2) {
    }
    public static void onItemResult(Goods a0, int a1, byte a2) {
    }
    public static void open() {
    }
    public void onFarmAction(byte a0, byte a1) {
    }
    public void onFarmSlot(int a0, Vector a1, Vector a2) {
    }
    public void onFarmText(byte a0, String a1) {
    }
    public void refresh() {
    }
    public void returnHome() {
    }
    public void showMessage(String a0) {
    }
    public static void enter() {
    }
}
