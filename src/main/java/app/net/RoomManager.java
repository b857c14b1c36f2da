package app.net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.net.main.Game;

/**
 * The Phỏm table: the player's hand, each player's discards and laid-down sets, the hands shown
 * at the end, the stake and round, as the packets give them. On the player's turn LEFT/RIGHT move
 * over the hand, FIRE picks a card, "Đánh" discards it (21 [table, seat, 1, card]); the menu's
 * "Bốc", "Ăn" and "Hạ" send 22 [table, seat, move 1/2/3, count, four cards or -1] (answered by
 * 64, 67 and 65).
 */
public class RoomManager extends CardTable {
	private static RoomManager instance;
	/**
	 * Discard piles keyed by player id; beginGame stores its rows under -1, -2, … instead.
	 */
	final Hashtable discards = new Hashtable();
	private final Hashtable sets = new Hashtable();
	private int[][] hands;
	private int mySeat;
	private int bet;
	private int balance;
	private int round;
	// the player has drawn or taken a card this turn
	private boolean drawn;
	// the player whose last discard the player may take, else -1
	private int fromId = -1;
	private int turnTime;
	private long secondStart;

	public RoomManager() {
		command = new MenuItem("Đánh", new Action() {
			public void run() {
				byte[] cards = picked();
				if (allowed(!drawn ? "Bạn phải bốc hoặc ăn bài trước khi đánh." : cards.length != 1 ? "Hãy chọn một lá bài để đánh." : null)) {
					// busy stays set until an answer or a new turn clears it, so further moves are
					// refused.
					busy = true;
					GamePacketSender.obtain().sendBytes(getTableId(), getSeatId(), cards);
				}
			}
		});
		right = command;
	}

	public static RoomManager getInstance() {
		if (instance == null) {
			instance = new RoomManager();
		}
		return instance;
	}

	public void dealCards(byte seat, Vector cards, int firstPlayerId, int time) {
		// A new hand is built sorted. turn resets drawn and fromId before the old piles and hands
		// are cleared.
		hand = new Vector();
		for (int i = 0; i < cards.size(); i++) {
			addToHand((Card) cards.elementAt(i));
		}
		mySeat = seat;
		turnTime = time;
		turn(firstPlayerId);
		discards.clear();
		sets.clear();
		hands = null;
		startGame();
	}

	private void addToHand(Card card) {
		card.ranks = Card.PHOM;
		int i = 0;
		// Keeps the hand in ascending value, with equal values after the existing ones. Inserting
		// 5 into 3, 7 puts it at index 1.
		while (i < hand.size() && ((Card) hand.elementAt(i)).value < card.value) {
			i++;
		}
		hand.insertElementAt(card, i);
	}

	private void turn(int playerId) {
		turnId = playerId;
		drawn = false;
		fromId = -1;
		busy = false;
		Hud.setCounterValue(turnTime);
		secondStart = System.currentTimeMillis();
	}

	// a played action carries the card the current player discarded
	public void nextTurn(int playerId, int nextPlayerId, byte action, byte card) {
		// The turn passes even when no card was played, which is action -1.
		turn(nextPlayerId);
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
		// Only the next player may take this discard, so fromId is set only when that player is
		// this one.
		if (nextPlayerId == myId()) {
			fromId = playerId;
		}
		if (playerId == myId()) {
			removeCard(hand, card);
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
		discards.clear();
		sets.clear();
		for (int i = 0; i < played.length; i++) {
			Vector pile = new Vector();
			// A negative entry ends a row.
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
		busy = false;
		// Only a card given to this player counts as the turn's draw.
		if (given && playerId == myId()) {
			addToHand(new Card(card));
			drawn = true;
		}
	}

	public void showPlayedCards(boolean red, int[] cards, boolean first, int playerId) {
		sets.put(new Integer(playerId), cards);
		busy = false;
		if (playerId != myId()) {
			return;
		}
		for (int j = 0; j < cards.length; j++) {
			removeCard(hand, cards[j]);
		}
		clearSelection();
	}

	// the answer to the player's take: the card leaves the pile of the player who discarded it
	public void userNextTurn(boolean given, byte card) {
		busy = false;
		if (given) {
			addToHand(new Card(card));
			drawn = true;
			// The taken card leaves the pile of fromId, and the take cannot be repeated.
			Vector pile = (Vector) discards.get(new Integer(fromId));
			if (pile != null) {
				removeCard(pile, card);
			}
			fromId = -1;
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

	// says why when the move is not the player's to make; refusal is the move's own reason, or null
	private boolean allowed(String refusal) {
		// A busy or paused table refuses without a message. Otherwise the first reason among no
		// game, not your turn and the move's own refusal is shown.
		if (busy || isPaused()) {
			return false;
		}
		String why = !playing ? "Ván chưa bắt đầu." : turnId != myId() ? "Chưa đến lượt bạn." : refusal;
		if (why != null) {
			Game.showMessage(why);
		}
		return why == null;
	}

	// a move of the menu: 1 draw, 2 take, 3 lay down the cards (at most four)
	private void send(int move, byte[] cards) {
		// Unused slots stay -1. More than four cards would overflow the array, and only "Hạ"
		// passes any, three or four of them.
		int[] four = { -1, -1, -1, -1 };
		for (int i = 0; i < cards.length; i++) {
			four[i] = cards[i];
		}
		busy = true;
		CommandSender.getInstance().sendByteAndInts(getTableId(), getSeatId(), four[0], four[1], four[2], four[3], move, cards.length);
	}

	public void showMenu() {
		super.showMenu();
		if (!playing) {
			return;
		}
		Game.getMenu().addItem("Hạ", new Action() {
			public void run() {
				byte[] cards = picked();
				if (allowed(!drawn ? "Bạn phải bốc hoặc ăn bài trước khi hạ." : cards.length < 3 || cards.length > 4 ? "Hãy chọn 3 hoặc 4 lá bài để hạ." : null)) {
					send(3, cards);
				}
			}
		}, 0);
		Game.getMenu().addItem("Ăn", new Action() {
			public void run() {
				if (allowed(drawn ? "Bạn đã bốc hoặc ăn bài lượt này." : fromId < 0 ? "Không có lá bài nào để ăn." : null)) {
					send(2, new byte[0]);
				}
			}
		}, 0);
		Game.getMenu().addItem("Bốc", new Action() {
			public void run() {
				if (allowed(drawn ? "Bạn đã bốc hoặc ăn bài lượt này." : null)) {
					send(1, new byte[0]);
				}
			}
		}, 0);
	}

	// the turn counter counts down each second
	public void tick() {
		super.tick();
		long now = System.currentTimeMillis();
		// The counter drops by at most one per tick and lost time is not made up: a 2500 ms gap
		// still takes off 1.
		if (now - secondStart >= 1000) {
			secondStart = now;
			if (playing && !isPaused() && Hud.getCounterValue() > 0) {
				Hud.setCounterValue(Hud.getCounterValue() - 1);
			}
		}
	}

	protected void paintTable(Graphics g) {
		Game.getRenderer().loadCardImages();
		Game.getLabelFont().drawString(g, "Cược: " + Game.formatMoney(bet) + "  Ván: " + round, 4, 18, 0);
		Game.getRenderer().drawCounter(g);
		// the turn label goes under the stake line, the piles under both
		String status = !playing ? "Chờ ván mới" : turnId == myId() ? "Lượt của bạn" : "Lượt của " + findPlayer(turnId).name;
		Game.getLabelFont().drawString(g, status, Game.getCenterX(), 18 + Game.getLabelFont().getHeight(), 2);
		// The piles start below the stake and turn lines, 36 pixels lower.
		int y = 18 + 2 * Game.getLabelFont().getHeight() + 36;
		// Hashtable enumeration order is unspecified, so piles can change rows from one paint to
		// the next.
		Enumeration piles = discards.elements();
		while (piles.hasMoreElements()) {
			Vector pile = (Vector) piles.nextElement();
			for (int i = 0; i < pile.size(); i++) {
				Card card = (Card) pile.elementAt(i);
				// Cards sit 14 pixels apart and each row takes 22 pixels.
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
		paintHand(g, 22);
	}

	private static int drawValues(Graphics g, int[] values, int y) {
		int x = 40;
		for (int i = 0; i < values.length; i++) {
			// Negative values are skipped and leave no gap.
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
