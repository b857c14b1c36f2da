package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The player's hand at a card table (Tiến lên, Phỏm): LEFT/RIGHT move over it, FIRE picks a card;
 * the picked cards, the removal of cards and the drawing of the hand.
 */
public class CardTable extends Constants {
	Vector hand = new Vector();
	int cursor;

	protected void clearSelection() {
		cursor = 0;
		for (int i = 0; i < hand.size(); i++) {
			((Card) hand.elementAt(i)).selected = false;
		}
	}

	// the values of the picked cards, in the hand's order
	final byte[] picked() {
		Vector values = new Vector();
		for (int i = 0; i < hand.size(); i++) {
			Card card = (Card) hand.elementAt(i);
			if (card.selected) {
				values.addElement(card);
			}
		}
		byte[] cards = new byte[values.size()];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = ((Card) values.elementAt(i)).value;
		}
		return cards;
	}

	// the last card of that value leaves the cards
	static void removeCard(Vector cards, int value) {
		for (int i = cards.size() - 1; i >= 0; i--) {
			if (((Card) cards.elementAt(i)).value == value) {
				cards.removeElementAt(i);
				return;
			}
		}
	}

	public void keyPressed(int keyCode, int action) {
		int size = hand.size();
		if (size == 0) {
			return;
		}
		if (action == Canvas.LEFT) {
			cursor = (cursor + size - 1) % size;
		} else if (action == Canvas.RIGHT) {
			cursor = (cursor + 1) % size;
		} else if (action == Canvas.FIRE) {
			Card card = (Card) hand.elementAt(cursor % size);
			card.selected = !card.selected;
		}
	}

	// the hand along the bottom, at most maxStep apart: picked cards raised, the cursor's highlighted
	final void paintHand(Graphics g, int maxStep) {
		int size = hand.size();
		int step = size > 1 ? Math.min(maxStep, (Game.getWidth() - 60) / (size - 1)) : 0;
		int x0 = Game.getCenterX() - step * (size - 1) / 2;
		int bottom = Game.getHeight() - Hud.getCommandHeight() - 40;
		for (int i = 0; i < size; i++) {
			Card card = (Card) hand.elementAt(i);
			card.x = x0 + i * step;
			card.y = card.selected ? bottom - 12 : bottom;
			if (i == cursor % size) {
				Game.getRenderer().drawCardHighlighted(g, card);
			} else {
				Game.getRenderer().drawCard(g, card);
			}
		}
	}
}
