package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * The friends menu: send a friend request, or invite a friend by text message.
 */
public final class FriendMenu {
	public static void open() {
		FriendMenu menu = new FriendMenu();
		Vector items = new Vector();
		items.addElement(new MenuItem("Kết bạn", new SendRequestCommand(menu)));
		items.addElement(new MenuItem("Mời bạn bè", new FriendInviteCommand(menu)));
		Game.getMenu().show(items, 0);
	}
}
