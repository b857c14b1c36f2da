package app.net;

public class HelpMenu {

    public static void open() {
    }
}
