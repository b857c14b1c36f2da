package app.net;

import javax.microedition.lcdui.Image;

public class Assets {
    public static void cleanup() {
    }
    public static Image[] getImages() {
        return null;
    }
    public static Object[] getMenus() {
        return null;
    }
}
