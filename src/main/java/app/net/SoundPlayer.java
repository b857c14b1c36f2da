package app.net;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public class SoundPlayer {
    public static void cleanup() {
    }
    public static int getA() {
        return 0;
    }
    public static Vector getC() {
        return null;
    }
    public static Image getLogo() {
        return null;
    }
    public static int getRequestType() {
        return 0;
    }
    public static Sprite getToolbar() {
        return null;
    }
    public static void notifyTaken(int a0, int a1) {
    }
    public static void play(int a0, int a1) {
    }
    public static void refresh() {
    }
    public static void stop() {
    }
}
