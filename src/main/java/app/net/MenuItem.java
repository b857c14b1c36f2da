package app.net;

import javax.microedition.lcdui.Graphics;

/**
 * An entry of a menu, a choice dialog or a soft key: its label and the Action it runs.
 */
public class MenuItem {
	public String label;
	public Action action;

	public MenuItem(String label, Action action) {
		this.label = label;
		this.action = action;
	}

	// items with an icon draw it here
	public void paint(Graphics g, int x, int y) {
	}

	// called while the item is selected, to fill the info panel
	public void checkCondition() {
	}
}
