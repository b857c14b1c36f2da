/*
 * Collects neighbour news in one shared list of MenuItems. A visit adds an entry whose action
 * visits that player back. A note adds an entry and also shows its text at once. show lists the
 * news newest first, with a close entry at the end.
 */
package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * News from the neighbours: who visited the farm (76), whom the player can visit back, and their notes (77).
 */
public final class Neighbors {
    private static Neighbors instance;
    private final Vector news = new Vector();

    public static Neighbors getInstance() {
        if (instance == null) {
            instance = new Neighbors();
        }
        return instance;
    }

    public static void onVisit(final int playerId, short first, short second, byte kind) {
        getInstance().news.addElement(new MenuItem("Người chơi " + playerId + " đã ghé thăm", new Action() {
            public void run() {
                FarmController.getInstance().visit(playerId);
            }
        }));
    }

    public static void onNote(int playerId, String text) {
        Neighbors neighbors = getInstance();
        neighbors.news.addElement(new MenuItem(playerId + ": " + text, new ClearCacheAction(neighbors)));
        Game.showMessage("Lời nhắn của người chơi " + playerId + ": " + text);
    }

    public final void show() {
        if (news.size() == 0) {
            Game.showMessage("Chưa có tin từ hàng xóm.");
            return;
        }
        Vector items = new Vector();
        // Walking backwards puts the most recent news at the top: entries added as a, b, c show as
        // c, b, a.
        for (int i = news.size() - 1; i >= 0; i--) {
            items.addElement(news.elementAt(i));
        }
        items.addElement(new MenuItem("Đóng", new ClearCacheAction(this)));
        Game.getMenu().show(items, 0);
    }
}
