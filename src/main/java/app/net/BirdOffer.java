/*
 * Draws the flying-heart icon centred in a HUD cell and, when this offer's cell is selected, fills
 * the HUD info panel with its name, a 2000 price formatted by Game.formatMoney, and the player's
 * current money.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

final class BirdOffer extends MenuItem {
	BirdOffer(GameController gameController, String name, Action action) {
		super(name, action);
	}

	public final void paint(Graphics g, int xStart, int yStart) {
		g.drawImage(GameController.getFlyingHeartImage(), xStart + HudPanel.getCellSize() / 2, yStart + HudPanel.getCellSize() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void checkCondition() {
		// The offer sits one cell after the flower offer: with 3 items, the selected index must be
		// 4, so that 3 == 4 - 1.
		if (HudPanel.isActive() && ItemManager.getInstance().items.size() == HudPanel.getSelectedIndex() - 1) {
			HudPanel.clearInfo();
		    HudPanel.addLine("Tên: Tim bay");
		    HudPanel.addLine("Giá: " + Game.formatMoney(2000) + "$");
		    HudPanel.addLine("Tiền: " + Game.formatMoney(GameMidlet.getPlayer().money) + "$");
		}
	}
}
