/*
 * Saves the typed login, then asks whether to connect or to return to the table, before any
 * connection is made.
 */
package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * Asks before connecting to the server.
 */
public final class ConfirmDialog {
	public final void show() {
		Activity.getInstance().saveLogin();
		Vector items = new Vector();
		items.addElement(new MenuItem("Kết nối", new StartGameAction(this)));
		items.addElement(new MenuItem("Vào lại bàn chơi", new ReturnAction(this)));
		Game.showChoices("Kết nối tới máy chủ?", items, null);
	}
}
