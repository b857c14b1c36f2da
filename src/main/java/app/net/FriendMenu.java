package app.net;

public class FriendMenu {

    public static void open() {
    }
}
