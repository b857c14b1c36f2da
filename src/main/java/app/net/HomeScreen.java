/*
 * Lists the five areas in a centred box, where UP and DOWN move a wrapping highlight and FIRE
 * calls enter for it. A single shared instance is built with a Menu soft key that opens the game
 * menu and a quit soft key. show records screen id 8 before making the screen current.
 */
package app.net;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The screen after login: the list of areas; FIRE enters the selected one.
 */
public final class HomeScreen extends Hud {
	private static final String[] AREAS = { "Sòng bài", "Nông trại", "Chợ", "Công viên", "Trò chơi nhỏ" };
	private static HomeScreen instance;
	private int selected;

	private HomeScreen() {
		left = new MenuItem("Menu", new Action() {
			public void run() {
				new GameMenu().show();
			}
		});
		right = new MenuItem("Thoát", new QuitAction(this));
	}

	public static HomeScreen getInstance() {
		if (instance == null) {
			instance = new HomeScreen();
		}
		return instance;
	}

	public final void show() {
		ScreenManager.setCurrentId(8);
		Game.setScreen(this);
	}

	public final void keyPressed(int keyCode, int action) {
		if (action == Canvas.UP) {
			// Adding length - 1 instead of subtracting one keeps the result non-negative: from 0
			// it gives (0 + 4) % 5 = 4, the last area.
			selected = (selected + AREAS.length - 1) % AREAS.length;
		} else if (action == Canvas.DOWN) {
			selected = (selected + 1) % AREAS.length;
		} else if (action == Canvas.FIRE) {
			enter(selected);
		}
	}

	public static void enter(int area) {
		switch (area) {
		case 0:
			Lobby.open();
			break;
		case 1:
			FarmController.enter();
			break;
		case 2:
			GameController.enter();
			break;
		case 3:
			WorldState.enter();
			break;
		// Any index above 3, not only 4, opens the mini game.
		default:
			MiniGameScreen.enter();
			break;
		}
	}

	public final void paint(Graphics g) {
		int lineHeight = Game.getFont().getHeight() + 8;
		// Centres the list vertically: with a 12-pixel font each line is 20 tall, so the five
		// lines take 100 and top is centerY - 50.
		int top = Game.getCenterY() - AREAS.length * lineHeight / 2;
		Game.getRenderer().drawRoundBox(g, 20, top - 8, Game.getWidth() - 40, AREAS.length * lineHeight + 16, 6201499, 2378578, 0);
		for (int i = 0; i < AREAS.length; i++) {
			if (i == selected) {
				Gfx.fillRect(26, top + i * lineHeight, Game.getWidth() - 52, lineHeight, 16701696, g);
			}
			Game.getFont().drawString(g, AREAS[i], Game.getCenterX(), top + i * lineHeight + 4, 2);
		}
	}
}
