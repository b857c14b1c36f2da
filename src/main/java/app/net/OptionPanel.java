package app.net;

import java.util.Vector;

import app.net.main.Game;

/**
 * The options of an extended item, one line each; choosing a line only closes the list.
 */
public final class OptionPanel {
	private final ExtendedItem item;

	public OptionPanel(ExtendedItem item) {
		this.item = item;
	}

	// option slots with id 0 are empty
	public final void show() {
		Vector lines = new Vector();
		for (int i = 0; i < item.optionIds.length; i++) {
			if (item.optionIds[i] > 0) {
				lines.addElement(new MenuItem("Chỉ số " + item.optionIds[i] + ": +" + item.optionValues[i] + " (cấp " + item.optionLevels[i] + ")", new NoOpAction5(this)));
			}
		}
		if (lines.size() == 0) {
			Game.showMessage(item.name + " không có chỉ số.");
		} else {
			Game.getMenu().show(lines, 0);
		}
	}
}
