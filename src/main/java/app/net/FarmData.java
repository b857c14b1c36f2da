package app.net;

import java.util.Vector;

public class FarmData {
    public static int getState() {
        return 0;
    }
    public static void reset() {
    }
    public static void setFarmAnimals(short a0, ItemDef[] a1, Goods[] a2, Vector a3) {
    }
    public static void setFarmCrops(CropTemplate[] a0) {
    }
    public static void setFarmPlot(short a0, short a1, byte[] a2) {
    }
    public static void setFarmSlots(byte a0, short[] a1, int a2, int a3) {
    }
}
