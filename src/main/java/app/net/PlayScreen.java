/*
 * Draws the mini game's three rows of numbered cells, highlighting in each row the cell of the
 * step chosen for it, with the last dialog text below them; FIRE confirms the dialog.
 */
package app.net;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The mini game's play screen: the three rows of 4, 6 and 9 cells with the chosen steps marked,
 * and the last answer; FIRE runs the answer's action (the next turn).
 */
public final class PlayScreen extends Hud {
	private static final int[] SIZES = { 4, 6, 9 };
	private static PlayScreen instance;

	private PlayScreen() {
		left = new MenuItem("Menu", new Action() {
			public void run() {
				MiniGameScreen.getInstance().showMenu();
			}
		});
		right = new MenuItem("Quay lại", new Action() {
			public void run() {
				Game.setScreen(MiniGameScreen.getInstance());
			}
		});
	}

	public static PlayScreen getInstance() {
		if (instance == null) {
			instance = new PlayScreen();
		}
		return instance;
	}

	public final void keyPressed(int keyCode, int action) {
		if (action == Canvas.FIRE) {
			DialogManager.getInstance().confirm();
		}
	}

	public final void paint(Graphics g) {
		// The widest row of 9 cells decides the size, capped at 24; a 176-pixel-wide screen gives
		// (176 - 24) / 9 = 16.
		int cell = Math.min(24, (Game.getWidth() - 24) / 9);
		int[] steps = { MiniGameScreen.getStepFour(), MiniGameScreen.getStepSix(), MiniGameScreen.getStepNine() };
		int top = 20;
		Game.getRenderer().drawRoundBox(g, 4, 4, Game.getWidth() - 8, Game.getHeight() - Hud.getCommandHeight() - 8, 6201499, 2378578, 0);
		for (int row = 0; row < SIZES.length; row++) {
			// Rows are 8 pixels apart; with cells of 16 they start at y = 20, 44 and 68.
			int y = top + row * (cell + 8);
			for (int i = 0; i < SIZES[row]; i++) {
				// Cells are numbered from 1, so a step of 3 highlights the third cell.
				Gfx.fillRect(12 + i * cell, y, cell - 2, cell - 2, i + 1 == steps[row] ? 16701696 : 13421772, g);
				Game.getSmallFont().drawString(g, String.valueOf(i + 1), 12 + i * cell + cell / 2, y + 4, 2);
			}
		}
		String text = DialogManager.getInstance().text;
		if (text != null) {
			// The text sits below the third row, at 20 + 3 * 24 + 8 = 100 for cells of 16.
			Game.getFont().drawString(g, text, Game.getCenterX(), top + 3 * (cell + 8) + 8, 2);
		}
	}
}
