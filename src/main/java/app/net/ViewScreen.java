/*
 * A screen created on first use that shows the newest mini game answers from
 * MiniGameScreen.getAnswers in a box, as many as fit below the title; its right key goes back to
 * MiniGameScreen.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The mini game's answers, newest last; "Làm mới" asks the server again (ResetViewAction).
 */
public final class ViewScreen extends Hud {
	private static ViewScreen instance;

	private ViewScreen() {
		left = new MenuItem("Làm mới", new ResetViewAction(this));
		right = new MenuItem("Quay lại", new Action() {
			public void run() {
				Game.setScreen(MiniGameScreen.getInstance());
			}
		});
	}

	public static ViewScreen getInstance() {
		if (instance == null) {
			instance = new ViewScreen();
		}
		return instance;
	}

	public final void paint(Graphics g) {
		GameFont font = Game.getFont();
		int lineHeight = font.getHeight() + 4;
		int bottom = Game.getHeight() - Hud.getCommandHeight() - 4;
		Game.getRenderer().drawRoundBox(g, 4, 4, Game.getWidth() - 8, bottom - 4, 6201499, 2378578, 0);
		font.drawString(g, "Kết quả", Game.getCenterX(), 8, 2);
		Vector answers = MiniGameScreen.getAnswers();
		// Counts the lines that fit below the title: bottom 280 and line height 18 give
		// (280-12-18)/18 = 13, so with 20 answers drawing starts at index 7.
		int shown = (bottom - 12 - lineHeight) / lineHeight;
		int y = 12 + lineHeight;
		for (int i = Math.max(0, answers.size() - shown); i < answers.size(); i++, y += lineHeight) {
			font.drawString(g, (String) answers.elementAt(i), 10, y, 0);
		}
	}
}
