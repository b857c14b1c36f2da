package app.net;

import javax.microedition.lcdui.Image;

public class Card {
    public static void cleanup() {
    }
    public static Image getBackImage() {
        return null;
    }
    public static Image getBackImage1() {
        return null;
    }
    public static Image getBackImage2() {
        return null;
    }
    public static Image[] getCardFaces() {
        return null;
    }
    public static byte[][] getSequences() {
        return null;
    }
    public static Image[][] getSuitImages() {
        return null;
    }
    public static void setBackImage(Image a0) {
    }
    public static void setBackImage1(Image a0) {
    }
    public static void setBackImage2(Image a0) {
    }
    public static void setCardFaces(Image[] a0) {
    }
    public static void setSuitImages(Image[][] a0) {
    }
    public int color;
    public int rankIndex;
    public int[] ranks;
    public int suit;
    public byte value;
    public int x;
    public int y;
    public Card(byte a0) {
    }
    public Card() {
    }
}
