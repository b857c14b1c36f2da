/*
 * Gives the mini game's start screen. Its menu leads to the play and results screens and sets
 * three step values, each within 1 up to 4, 6 or 9. The steps and the list of answers are static,
 * so they outlast screen changes and are shared with PlayScreen and ViewScreen. showAnswer adds
 * each answer from the server to the list and shows it in a dialog whose action starts a new turn.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The mini game: three steps chosen in 1-4, 1-6 and 1-9, played on PlayScreen, its answers listed on ViewScreen.
 * The server's answers come as the world's packet 51 (PacketHandler3, WorldState.handle).
 */
public final class MiniGameScreen extends Hud {
	private static MiniGameScreen instance;
	/**
	 * Each step starts at 1.
	 */
	private static int stepFour = 1;
	private static int stepSix = 1;
	private static int stepNine = 1;
	/**
	 * Answers build up here for as long as the program runs.
	 */
	private static Vector answers = new Vector();

	private MiniGameScreen() {
		left = new MenuItem("Menu", new Action() {
			public void run() {
				showMenu();
			}
		});
		right = new MenuItem("Thoát", new Action() {
			public void run() {
				HomeScreen.getInstance().show();
			}
		});
	}

	public static MiniGameScreen getInstance() {
		if (instance == null) {
			instance = new MiniGameScreen();
		}
		return instance;
	}

	public static void enter() {
		// The packet handler is registered before the screen is shown.
		PacketHandler3.registerInstance();
		Game.setScreen(getInstance());
	}

	static boolean isShown() {
		Hud screen = Game.getScreen();
		// True on any of the mini game's three screens, not only this one.
		return screen instanceof MiniGameScreen || screen instanceof PlayScreen || screen instanceof ViewScreen;
	}

	// an answer joins the list and becomes the play screen's notice, whose FIRE starts the next turn
	static void showAnswer(String text) {
		answers.addElement(text);
		DialogManager.getInstance().show(text, new ResetTurnAction(getInstance()));
	}

	static Vector getAnswers() {
		return answers;
	}

	public static int getStepFour() {
		return stepFour;
	}

	public static void setStepFour(int value) {
		stepFour = value;
	}

	public static int getStepSix() {
		return stepSix;
	}

	public static void setStepSix(int value) {
		stepSix = value;
	}

	public static int getStepNine() {
		return stepNine;
	}

	public static void setStepNine(int value) {
		stepNine = value;
	}

	public final void showMenu() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Chơi", new Action() {
			public void run() {
				Game.setScreen(PlayScreen.getInstance());
			}
		}));
		items.addElement(new MenuItem("Kết quả", new Action() {
			public void run() {
				Game.setScreen(ViewScreen.getInstance());
			}
		}));
		// Labels show the step values as they were when the menu opened.
		items.addElement(stepItem(4, stepFour));
		items.addElement(stepItem(6, stepSix));
		items.addElement(stepItem(9, stepNine));
		items.addElement(new MenuItem("Lượt mới", new ResetTurnAction(this)));
		items.addElement(new MenuItem("Xóa thông báo", new ClearDialogAction(this)));
		items.addElement(new MenuItem("Quay lại", new NoOpAction(this)));
		Game.getMenu().show(items, 0);
	}

	/**
	 * size is final so that the anonymous action can capture it.
	 */
	private MenuItem stepItem(final int size, int value) {
		return new MenuItem("Bước 1-" + size + ": " + value, new Action() {
			public void run() {
				showSteps(size);
			}
		});
	}

	// choice i sets the step to i + 2, wrapped into 1..size by the step actions; each label is the value it gives
	private void showSteps(int size) {
		Vector items = new Vector();
		for (int i = 0; i < size; i++) {
			// Any size other than 4 or 6 gets the 1-9 action.
			Action action = size == 4 ? (Action) new StepFourAction(this) : size == 6 ? (Action) new StepSixAction(this) : new StepNineAction(this);
			// For size 4 the labels run 2, 3, 4, 1.
			items.addElement(new MenuItem(String.valueOf((i + 1) % size + 1), action));
		}
		int value = size == 4 ? stepFour : size == 6 ? stepSix : stepNine;
		// Preselects the choice that gives the current value; value 1 with size 4 gives index 3,
		// the choice labelled 1.
		Game.getMenu().show(items, (value + size - 2) % size);
	}

	public final void keyPressed(int keyCode, int action) {
		if (action == Canvas.FIRE) {
			Game.setScreen(PlayScreen.getInstance());
		}
	}

	public final void paint(Graphics g) {
		GameFont font = Game.getFont();
		int lineHeight = font.getHeight() + 8;
		// Four lines are centred on the screen's middle, so the top sits two line heights above
		// it.
		int top = Game.getCenterY() - 2 * lineHeight;
		Game.getRenderer().drawRoundBox(g, 20, top - 8, Game.getWidth() - 40, 4 * lineHeight + 16, 6201499, 2378578, 0);
		font.drawString(g, "Trò chơi nhỏ", Game.getCenterX(), top, 2);
		font.drawString(g, "Bước 1-4: " + stepFour, Game.getCenterX(), top + lineHeight, 2);
		font.drawString(g, "Bước 1-6: " + stepSix, Game.getCenterX(), top + 2 * lineHeight, 2);
		font.drawString(g, "Bước 1-9: " + stepNine, Game.getCenterX(), top + 3 * lineHeight, 2);
	}
}
