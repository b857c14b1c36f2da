package app.net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The Phỏm table: the player's hand, each player's discards and laid-down sets, the hands shown
 * at the end, the stake and round, as the packets give them.
 */
public class RoomManager extends Constants {
	private static RoomManager instance;
	Vector hand = new Vector();
	private final Hashtable discards = new Hashtable();
	private final Hashtable sets = new Hashtable();
	private int[][] hands;
	private int mySeat;
	private int bet;
	private int balance;
	private int round;

	public static RoomManager getInstance() {
		if (instance == null) {
			instance = new RoomManager();
		}
		return instance;
	}

	public void dealCards(byte seat, Vector cards, int firstPlayerId, int time) {
		hand = new Vector();
		for (int i = 0; i < cards.size(); i++) {
			addToHand((Card) cards.elementAt(i));
		}
		mySeat = seat;
		turnId = firstPlayerId;
		Hud.setCounterValue(time);
		discards.clear();
		sets.clear();
		hands = null;
		startGame();
	}

	private void addToHand(Card card) {
		card.ranks = Card.PHOM;
		int i = 0;
		while (i < hand.size() && ((Card) hand.elementAt(i)).value < card.value) {
			i++;
		}
		hand.insertElementAt(card, i);
	}

	// a played action carries the card the current player discarded
	public void nextTurn(int playerId, int nextPlayerId, byte action, byte card) {
		turnId = nextPlayerId;
		if (action == -1) {
			return;
		}
		Integer key = new Integer(playerId);
		Vector pile = (Vector) discards.get(key);
		if (pile == null) {
			pile = new Vector();
			discards.put(key, pile);
		}
		Card discard = new Card(card);
		discard.ranks = Card.PHOM;
		pile.addElement(discard);
		for (int i = 0; i < hand.size(); i++) {
			if (playerId == myId() && ((Card) hand.elementAt(i)).value == card) {
				hand.removeElementAt(i);
				break;
			}
		}
	}

	public void userExit(int playerId, int hostId) {
		discards.remove(new Integer(playerId));
		sets.remove(new Integer(playerId));
		showMessage(findPlayer(playerId).name + " đã rời bàn", 60, -1);
	}

	public void showHands(int[] playerIds, int[][] cards) {
		hands = cards;
	}

	// the state of a game already under way, given to a player who comes back to the table
	public void beginGame(byte seat, int stake, int money, int[][] cards, int[][] played, int roundNumber) {
		mySeat = seat;
		bet = stake;
		balance = money;
		hands = cards;
		round = roundNumber;
		for (int i = 0; i < played.length; i++) {
			Vector pile = new Vector();
			for (int j = 0; j < played[i].length && played[i][j] >= 0; j++) {
				Card card = new Card((byte) played[i][j]);
				card.ranks = Card.PHOM;
				pile.addElement(card);
			}
			discards.put(new Integer(-1 - i), pile);
		}
		startGame();
	}

	public void endGame(byte winnerSeat) {
		playing = false;
		Game.showMessage(winnerSeat == mySeat ? "Bạn thắng ván này." : "Ván đã kết thúc.");
	}

	public void updatePlay(boolean given, byte card, int playerId, byte status) {
		turnId = playerId;
		if (given) {
			addToHand(new Card(card));
		}
	}

	public void showPlayedCards(boolean red, int[] cards, boolean first, int playerId) {
		sets.put(new Integer(playerId), cards);
	}

	public void userNextTurn(boolean given, byte card) {
		if (given) {
			addToHand(new Card(card));
		}
	}

	public void finishGame(byte seat) {
		playing = false;
		Game.showMessage(seat == mySeat ? "Bạn đã ù!" : "Đối thủ đã ù.");
	}

	public void listMatch(int matchId) {
		round = matchId;
	}

	public void matchReady() {
		showMessage("Sẵn sàng ván mới", 60, -1);
	}

	protected void paintTable(Graphics g) {
		Game.getRenderer().loadCardImages();
		Game.getLabelFont().drawString(g, "Cược: " + Game.formatMoney(bet) + "  Ván: " + round, 4, 18, 0);
		Game.getRenderer().drawCounter(g);
		int y = 60;
		Enumeration piles = discards.elements();
		while (piles.hasMoreElements()) {
			Vector pile = (Vector) piles.nextElement();
			for (int i = 0; i < pile.size(); i++) {
				Card card = (Card) pile.elementAt(i);
				card.x = 40 + i * 14;
				card.y = y;
				Game.getRenderer().drawCardSmall(g, card);
			}
			y += 22;
		}
		Enumeration rows = sets.elements();
		while (rows.hasMoreElements()) {
			y = drawValues(g, (int[]) rows.nextElement(), y);
		}
		for (int i = 0; hands != null && i < hands.length; i++) {
			y = drawValues(g, hands[i], y);
		}
		int size = hand.size();
		int step = size > 1 ? Math.min(22, (Game.getWidth() - 60) / (size - 1)) : 0;
		int x0 = Game.getCenterX() - step * (size - 1) / 2;
		for (int i = 0; i < size; i++) {
			Card card = (Card) hand.elementAt(i);
			card.x = x0 + i * step;
			card.y = Game.getHeight() - Hud.getCommandHeight() - 40;
			Game.getRenderer().drawCard(g, card);
		}
	}

	private static int drawValues(Graphics g, int[] values, int y) {
		int x = 40;
		for (int i = 0; i < values.length; i++) {
			if (values[i] >= 0) {
				Card card = new Card((byte) values[i]);
				card.ranks = Card.PHOM;
				card.x = x;
				card.y = y;
				Game.getRenderer().drawCardSmall(g, card);
				x += 14;
			}
		}
		return y + 22;
	}
}
