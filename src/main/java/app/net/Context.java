package app.net;

import java.util.Vector;

public class Context {
    private static Context instance;
    public static Context instance() {
        if (instance == null) instance = new Context();
        return instance;
    }
    public void addUnit(Unit a0) {
    }
    public void applyData(byte[] a0, short a1) {
    }
    public void applyList(byte a0, byte a1, short a2, Vector a3) {
    }
    public void applyMessage(short a0, String a1) {
    }
    public void applyResult(byte a0, short[] a1, byte a2) {
    }
    public void applyRooms(RoomInfo[] a0) {
    }
    public void applyState(byte a0, int a1, short[] a2, byte a3, Vector a4, Vector a5) {
    }
    public void updateUnit(Unit a0) {
    }
}
