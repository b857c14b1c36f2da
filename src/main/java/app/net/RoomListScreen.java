package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The tables of the game chosen in the lobby: FIRE sits at the selected one; the menu also
 * joins a locked table with its password or asks for the room's table list.
 */
public final class RoomListScreen extends Hud {
	private static final int TABLES = 8;
	private static int selected;

	public RoomListScreen() {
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

	// takes the selected table's seat and shows the table; a password goes with the join when given
	public static void join(String password) {
		Constants.setTable(Constants.getTableId(), (byte) (selected + 1));
		if (password == null) {
			GamePacketSender.obtain().sendPair(Constants.getTableId(), Constants.getSeatId());
		} else {
			ClientManager.getInstance().sendPassword(Constants.getTableId(), Constants.getSeatId(), password);
		}
		Game.setScreen(GameManager.getCurrent());
	}

	public final void keyPressed(int keyCode, int action) {
		if (action == Canvas.UP) {
			selected = (selected + TABLES - 1) % TABLES;
		} else if (action == Canvas.DOWN) {
			selected = (selected + 1) % TABLES;
		} else if (action == Canvas.FIRE) {
			join(null);
		}
	}

	public final void paint(Graphics g) {
		Screen.paintBackground(g);
		int lineHeight = Game.getFont().getHeight() + 6;
		int top = Game.getCenterY() - TABLES * lineHeight / 2;
		Game.getRenderer().drawRoundBox(g, 20, top - 8, Game.getWidth() - 40, TABLES * lineHeight + 16, 6201499, 2378578, 0);
		for (int i = 0; i < TABLES; i++) {
			if (i == selected) {
				Gfx.fillRect(26, top + i * lineHeight, Game.getWidth() - 52, lineHeight, 16701696, g);
			}
			Game.getFont().drawString(g, "Bàn " + (i + 1), Game.getCenterX(), top + i * lineHeight + 3, 2);
		}
	}
}
