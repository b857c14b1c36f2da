/*
 * Shows two entries in the shared game menu: one displays a short guide to the keys, and the other
 * hands a new HelpMenu to a MessageCommand.
 */
package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * The help menu: the keys, and the text-message service.
 */
public final class HelpMenu {
	public static void open() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Phím", new Action() {
			public void run() {
				Game.showMessage("Phím mũi tên để chọn, phím giữa để xác nhận, phím mềm trái mở menu, phím mềm phải để thoát.");
			}
		}));
		items.addElement(new MenuItem("Nhắn tin", new MessageCommand(new HelpMenu())));
		Game.getMenu().show(items, 0);
	}
}
