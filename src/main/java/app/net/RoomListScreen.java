package app.net;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The tables of the game chosen in the lobby: FIRE sits at the selected one; the menu also
 * joins a locked table with its password or asks for the room's table list.
 */
public final class RoomListScreen extends Hud {
	// the server's answer to 7: per table its number, then how many players sit there
	private static byte[] tables;
	private static int selected;

	public RoomListScreen() {
		tables = new byte[0];
		final RoomListScreen owner = this;
		left = new MenuItem("Menu", new Action() {
			public void run() {
				Vector items = new Vector();
				items.addElement(new MenuItem("Vào bàn", new Action() {
					public void run() {
						join(null);
					}
				}));
				items.addElement(new MenuItem("Vào bàn có mật khẩu", new PasswordPromptAction(owner)));
				items.addElement(GameManager.getTableListItem());
				Game.getMenu().show(items, 0);
			}
		});
		right = new MenuItem("Quay lại", new Action() {
			public void run() {
				RoomScreen.ask();
			}
		});
	}

	// the answer to 7 (a byte count, then per table a byte number and a byte players) lists the
	// tables from the first; false for any other packet
	public static boolean read(Packet packet) throws IOException {
		if (packet.type != 7) {
			return false;
		}
		byte[] list = new byte[packet.reader().readByte() * 2];
		packet.reader().readFully(list);
		tables = list;
		selected = 0;
		Game.hideLoading();
		return true;
	}

	// takes the selected table's seat and shows the table; a password goes with the join when given
	public static void join(String password) {
		if (tables.length == 0) {
			return;
		}
		Constants.setTable(Constants.getTableId(), tables[selected * 2]);
		if (password == null) {
			GamePacketSender.obtain().sendPair(Constants.getTableId(), Constants.getSeatId());
		} else {
			ClientManager.getInstance().sendPassword(Constants.getTableId(), Constants.getSeatId(), password);
		}
		Game.setScreen(GameManager.getCurrent());
	}

	public final void keyPressed(int keyCode, int action) {
		int count = Math.max(1, tables.length / 2);
		if (action == Canvas.UP) {
			selected = (selected + count - 1) % count;
		} else if (action == Canvas.DOWN) {
			selected = (selected + 1) % count;
		} else if (action == Canvas.FIRE) {
			join(null);
		}
	}

	public final void paint(Graphics g) {
		Screen.paintBackground(g);
		int count = tables.length / 2;
		int lineHeight = Game.getFont().getHeight() + 6;
		int top = Game.getCenterY() - count * lineHeight / 2;
		Game.getRenderer().drawRoundBox(g, 20, top - 8, Game.getWidth() - 40, count * lineHeight + 16, 6201499, 2378578, 0);
		for (int i = 0; i < count; i++) {
			if (i == selected) {
				Gfx.fillRect(26, top + i * lineHeight, Game.getWidth() - 52, lineHeight, 16701696, g);
			}
			Game.getFont().drawString(g, "Bàn " + tables[i * 2] + ": " + tables[i * 2 + 1] + " người", Game.getCenterX(), top + i * lineHeight + 3, 2);
		}
	}
}
