package app.net;

import javax.microedition.lcdui.Image;

public class Screen {
    public static void cleanup() {
    }
    public static void setBackground(Image a0) {
    }
    public static void setCurrentMenu(Object a0) {
    }
    public static void setImage(Image a0) {
    }
}
