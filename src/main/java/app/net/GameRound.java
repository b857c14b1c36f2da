package app.net;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The Tiến lên table: the player's hand, the last hand played, the seats and the hands shown at
 * the end of a round. LEFT/RIGHT move over the hand, FIRE picks a card, "Đánh" plays the picked
 * cards if HandRules finds them a hand that beats the one on the table.
 */
public class GameRound extends CardTable {
	/**
	 * An empty table is marked by NONE together with lastType -1. Only lastType is checked before
	 * the table is drawn or beaten.
	 */
	private static final byte[] NONE = { -1 };
	private static GameRound instance;
	// true in the first round at a table, where four 3s also win at once
	public boolean firstRound = true;
	private byte[] lastPlayed = NONE;
	private byte lastType = -1;
	private int lastPlayerId = -1;
	private final int[] seatIds = new int[4];
	private int mySeat;
	private final Hashtable shown = new Hashtable();

	public GameRound() {
		command = new MenuItem("Đánh", new Action() {
			public void run() {
				play();
			}
		});
		right = command;
	}

	public static GameRound getInstance() {
		if (instance == null) {
			instance = new GameRound();
		}
		return instance;
	}

	// the hand is sorted in place, so the special-hand check after it sees it in order
	public void dealHand(int firstPlayerId, byte seat, Vector cards) {
		// This is an insertion sort by value in ascending order. Cards of equal value keep their
		// dealt order.
		for (int i = 1; i < cards.size(); i++) {
			Object card = cards.elementAt(i);
			int j = i;
			while (j > 0 && ((Card) cards.elementAt(j - 1)).value > ((Card) card).value) {
				cards.setElementAt(cards.elementAt(j - 1), j);
				j--;
			}
			cards.setElementAt(card, j);
		}
		hand = cards;
		mySeat = seat;
		turnId = firstPlayerId;
		clearTrick();
		shown.clear();
		clearSelection();
	}

	// an empty play is a pass; when the turn comes back to the last player the table is cleared
	public void playCards(int playerId, byte[] cards, int nextPlayerId) {
		// A pass leaves the last hand, its type and its player as they were, so the next player
		// must still beat it.
		if (cards.length > 0) {
			HandRules.sortCards(cards);
			lastPlayed = cards;
			lastType = HandRules.getHandType(cards);
			lastPlayerId = playerId;
			if (playerId == myId()) {
				for (int j = 0; j < cards.length; j++) {
					removeCard(hand, cards[j]);
				}
				clearSelection();
			}
		}
		turnId = nextPlayerId;
		if (nextPlayerId == lastPlayerId) {
			clearTrick();
		}
	}

	private void clearTrick() {
		lastPlayed = NONE;
		lastType = -1;
		lastPlayerId = -1;
	}

	public void setReady(int playerId, int seat, boolean ready) {
		findPlayer(playerId).active = ready;
		// A seat outside both the table's seat count and the four slots only sets the ready flag.
		if (seat >= 0 && seat < seats && seat < seatIds.length) {
			seatIds[seat] = playerId;
		}
	}

	public void resetRound() {
		hand = new Vector();
		clearTrick();
		shown.clear();
		playing = false;
	}

	public void setCards(int playerId, byte[] cards) {
		HandRules.sortCards(cards);
		Card[] row = new Card[cards.length];
		for (int i = 0; i < cards.length; i++) {
			row[i] = new Card(cards[i]);
		}
		// The row is keyed by player id, so a second hand for the same player replaces the first.
		shown.put(new Integer(playerId), row);
	}

	public void updateScore(int playerId, byte type, int score, int money) {
		Player player = findPlayer(playerId);
		player.setScore(score);
		player.money = money;
		if (playerId == myId()) {
			GameMidlet.getInstance().setMoney(money);
		}
	}

	public void showChat(String text) {
		showMessage(text, 60, -1);
	}

	public final void play() {
		if (busy || !playing || isPaused()) {
			return;
		}
		if (turnId != myId()) {
			Game.showMessage("Chưa đến lượt bạn đánh.");
			return;
		}
		byte[] cards = picked();
		HandRules.sortCards(cards);
		byte type = HandRules.getHandType(cards);
		if (type == -1) {
			Game.showMessage("Các quân bài đã chọn không thành bộ.");
		} else if (!HandRules.beats(cards, type, lastPlayed, lastType)) {
			Game.showMessage("Bài của bạn không chặn được bài trên bàn.");
		} else {
			// busy stops further plays and passes from being sent until it is cleared.
			busy = true;
			GamePacketSender.obtain().sendBytes(getTableId(), getSeatId(), cards);
		}
	}

	public void showMenu() {
		super.showMenu();
		// A pass is offered only when there is a hand to beat. The player who leads must play.
		if (playing && turnId == myId() && lastType != -1) {
			Game.getMenu().addItem("Bỏ lượt", new Action() {
				public void run() {
					busy = true;
					// The empty array is the pass that playCards treats as one.
					GamePacketSender.obtain().sendBytes(getTableId(), getSeatId(), new byte[0]);
				}
			}, 0);
		}
	}


	protected void paintTable(Graphics g) {
		Game.getRenderer().loadCardImages();
		for (int seat = 0; seat < seatIds.length; seat++) {
			int id = seatIds[seat];
			// An id of 0 marks an empty seat. The player's own seat is drawn by the hand instead.
			if (id != 0 && id != myId()) {
				// This is the position relative to the player's own seat: 1 right, 2 top, 3 left.
				// For example, with mySeat 2, seat 1 gives (1-2+4)%4 = 3, which is left.
				int place = (seat - mySeat + 4) % 4;
				int x = place == 1 ? Game.getWidth() - 4 : place == 3 ? 4 : Game.getCenterX();
				Player player = findPlayer(id);
				// rows over the played cards: the top seat's name and score, the side seats' names, then
				// the right seat's score and the left seat's (a small screen has no room beside the cards)
				int top = place == 2 ? 20 : 20 + Game.getLabelFont().getHeight() + Game.getSmallFont().getHeight();
				int anchor = place == 1 ? 1 : place == 3 ? 0 : 2;
				Game.getLabelFont().drawString(g, id == turnId ? "> " + player.name : player.name, x, top, anchor);
				int line = top + Game.getLabelFont().getHeight() + (place == 3 ? Game.getSmallFont().getHeight() : 0);
				Game.getSmallFont().drawString(g, player.score + " điểm, " + Game.formatMoney(player.money) + " xu", x, line, anchor);
			}
		}
		// the played cards start under those rows; the hand, drawn last, may cover their lower part
		int y = 20 + 2 * Game.getLabelFont().getHeight() + 3 * Game.getSmallFont().getHeight() + 36;
		if (lastType != -1) {
			drawRow(g, lastPlayed, y);
		}
		Enumeration rows = shown.elements();
		while (rows.hasMoreElements()) {
			Card[] row = (Card[]) rows.nextElement();
			// Each shown hand is drawn 20 px under the previous one, in the order the Hashtable
			// enumerates them, which is not fixed.
			y += 20;
			for (int i = 0; i < row.length; i++) {
				row[i].x = 40 + i * 14;
				row[i].y = y;
				Game.getRenderer().drawCardSmall(g, row[i]);
			}
		}
		paintHand(g, 18);
	}

	private static void drawRow(Graphics g, byte[] values, int y) {
		for (int i = 0; i < values.length; i++) {
			Card card = new Card(values[i]);
			// Cards are 20 px apart and centred. With 3 cards they sit at centre-20, centre and
			// centre+20.
			card.x = Game.getCenterX() - values.length * 10 + 10 + i * 20;
			card.y = y;
			Game.getRenderer().drawCardFull(g, card);
		}
	}
}
