/*
 * Builds four entries (friends, help, log out, restart from the beginning) and shows them in the
 * shared game menu with the first one selected.
 */
package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * The home screen's menu: friends, help, log out and restart.
 */
public final class GameMenu {
	public final void show() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Bạn bè", new Action() {
			public void run() {
				FriendMenu.open();
			}
		}));
		items.addElement(new MenuItem("Trợ giúp", new Action() {
			public void run() {
				HelpMenu.open();
			}
		}));
		items.addElement(new MenuItem("Đăng xuất", new LogoutAction()));
		items.addElement(new MenuItem("Chơi lại từ đầu", new RestartGameAction(this)));
		Game.getMenu().show(items, 0);
	}
}
