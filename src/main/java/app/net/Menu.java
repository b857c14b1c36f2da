/*
 * Works in one of two modes: a list of MenuItems while input is null, or a one-line text prompt
 * while input holds a Widget. show installs a list and makes this menu current, while prompt only
 * prepares the box, title and callback. Confirming closes the menu, then runs the chosen action or
 * passes the typed text on. The right soft key runs the close action in either mode.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * The pop-up menu: a list of MenuItems, or an input box (prompt) whose text goes to a StringCallback.
 * Game.setCurrentMenu shows it; choosing an item closes it and runs the item's action.
 */
public final class Menu {
	/**
	 * These are labels for the left command only. keyPressed handles SOFT_LEFT itself, so their
	 * null actions are not run from here.
	 */
	private static final MenuItem CHOOSE = new MenuItem("Chọn", null);
	private static final MenuItem OK = new MenuItem("OK", null);
	public Vector items = new Vector();
	public int selectedIndex;
	public String title;
	public Widget input;
	private StringCallback callback;
	private final MenuItem close = new MenuItem("Đóng", new ClearAction(this));

	static {
		ClassLoaderHelper.markInitialized(25, 102, 0);
	}

	public final void show(Vector list, int selected) {
		items = list;
		selectedIndex = selected;
		input = null;
		Game.setCurrentMenu(this);
	}

	public final void addItem(String label, Action action, int index) {
		// a prompt still shown gives way to a new list; one that has ended leaves the list as it was
		if (input != null && Game.getCurrentMenu() == this) {
			items = new Vector();
		}
		input = null;
		// Math.min clamps the position, so an index past the end appends: with three items, index
		// 9 inserts at 3.
		items.insertElementAt(new MenuItem(label, action), Math.min(index, items.size()));
	}

	/**
	 * Leaves the current list in place and does not show the menu. paint switches to the prompt
	 * box once input is non-null.
	 */
	public final void prompt(String text, StringCallback target, int mode) {
		title = text;
		callback = target;
		input = new Widget("");
		input.inputMode = 0;
		input.focused = true;
		input.width = Game.getWidth() - 40;
	}

	public final void keyPressed(int keyCode, int action) {
		if (keyCode == Game.SOFT_RIGHT) {
			close.action.run();
		} else if (input != null) {
			// A FIRE arriving with a non-negative key code falls through to the input box as
			// typing.
			if (keyCode == Game.SOFT_LEFT || action == Canvas.FIRE && keyCode < 0) {
				Game.closeMenu();
				callback.accept(input.getText());
			} else {
				input.keyPressed(keyCode);
			}
		} else if (items.size() > 0) {
			if (action == Canvas.UP && keyCode < 0) {
				// UP and DOWN count only with negative key codes, so positive codes mapped to them
				// leave the selection alone.
				selectedIndex = (selectedIndex + items.size() - 1) % items.size();
			} else if (action == Canvas.DOWN && keyCode < 0) {
				selectedIndex = (selectedIndex + 1) % items.size();
			} else if (keyCode == Game.SOFT_LEFT || action == Canvas.FIRE) {
				Game.closeMenu();
				((MenuItem) items.elementAt(selectedIndex)).action.run();
			}
		}
	}

	public final void paint(Graphics g) {
		int lineHeight = Game.getFont().getHeight() + 4;
		int width = Game.getWidth() - 20;
		if (input != null) {
			int top = Game.getCenterY() - 30;
			Game.getRenderer().drawRoundBox(g, 10, top, width, 60, 6201499, 2378578, 0);
			Game.getFont().drawString(g, title, 20, top + 6, 0);
			input.x = 18;
			input.y = top + 8 + lineHeight;
			input.tick();
			Game.getRenderer().drawTextBox(g, input.x, input.y, input.width, 20, input, true);
		} else {
			int height = items.size() * lineHeight + 10;
			// The list sits just above the command bar. For example, four items with 16-pixel
			// lines make a box 74 tall that ends 4 pixels above the bar.
			int top = Game.getHeight() - Hud.getCommandHeight() - height - 4;
			Game.getRenderer().drawRoundBox(g, 10, top, width, height, 6201499, 2378578, 0);
			for (int i = 0; i < items.size(); i++) {
				MenuItem item = (MenuItem) items.elementAt(i);
				int y = top + 5 + i * lineHeight;
				if (i == selectedIndex) {
					Gfx.fillRect(14, y, width - 8, lineHeight, 16701696, g);
					item.checkCondition();
				}
				Game.getFont().drawString(g, item.label, 20, y + 2, 0);
			}
		}
		Game.resetClip(g);
		Game.getRenderer().drawCommands(g, input != null ? OK : CHOOSE, null, close);
	}

	public static void cleanup() {
	}
}
