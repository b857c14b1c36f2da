/*
 * Decodes in-room game packets and forwards each decoded deal, turn or result to the RoomManager
 * instance. handle first offers the packet to RoomListScreen.read, which consumes it when it
 * returns true. Otherwise two bytes are read and checked with Constants.isValid, and only a valid
 * pair reaches the switch on packet type. Most cases hide the loading indicator just before the
 * hand-off. Any exception ends handling of that packet with a printed stack trace.
 */
package app.net;

import app.net.main.Game;
import java.util.Vector;

public final class RoomPacketHandler implements PacketHandler2 {

	private static RoomPacketHandler instance;

	static {
		setInstance(new RoomPacketHandler());
	}
	
	public RoomPacketHandler() {
	}
	
	public static void register()  {
		Constants.setMode(4);
		GameState.setState((byte) 1);
		Screen.setImage(Assets.getImages()[1]);
		GameManager.setCurrent(RoomManager.getInstance());
		// Installed last, after mode, state, background image and current manager are set.
		Connection.getInstance().handler = getInstance();
	}

	public final void handle(Packet packet) {
		try {
			if (RoomListScreen.read(packet)) return;
			// These two bytes precede every type's fields, so they are consumed even when the
			// check fails.
			if (Constants.isValid(packet.reader().readByte(), packet.reader().readByte()) == false) {
				return;
			}
			
			byte seatOrCard;
			switch (packet.type) {
				case 20: {
					seatOrCard = packet.reader().readByte();
					
					Vector cards = new Vector();
					Card card;
					// A deal carries exactly nine card bytes after the seat byte.
					for (int i = 0; i < 9; i++) {
						byte cardId = packet.reader().readByte();
						card = new Card(cardId);
						cards.addElement(card);
					}
					
					int firstPlayerId = packet.reader().readInt();
					int turnTime = packet.reader().readInt();
					Game.hideLoading();
					Constants.resetSelection();
					RoomManager.getInstance().dealCards(seatOrCard, cards, firstPlayerId, turnTime);
					break;
				}
				case 21: {
					int currentPlayerId = packet.reader().readInt();
					int nextPlayerId = packet.reader().readInt();
					byte action = packet.reader().readByte();
					seatOrCard = 0;
					// An action of -1 carries no trailing byte, and seatOrCard stays 0.
					if (action != -1) {
						seatOrCard = packet.reader().readByte();
					}
					Game.hideLoading();
					RoomManager.getInstance().nextTurn(currentPlayerId, nextPlayerId, action, seatOrCard);
					break;
				}
				case 49: {
					int userId = packet.reader().readInt();
					int hostId = packet.reader().readInt();
					RoomManager.getInstance().userExit(userId, hostId);
					break;
				}
				case 51: {
					int[] totals = new int[4];
					for (int i = 0; i < 4; i++) {
						totals[i] = packet.reader().readInt();
					}
					
					int[] playerCards = new int[4];
					for (int i = 0; i < 4; i++) {
						playerCards[i] = packet.reader().readInt();
					}
					
					int[][] hands = new int[4][11];
					for (int i = 0; i < 4; i++) {
						for (int j = 0; j < 11; j++) {
							hands[i][j] = -1;
						}
					}
					
					// -1 separates the hands of consecutive players
					int row = 0;
					int col = 0;
					// Example: bytes 5, 6, -1, 7 fill hands[0] with 5 and 6 and hands[1] with 7.
					// The row stops at 3 and the column at 10, so surplus bytes overwrite the last
					// slot.
					while (packet.reader().available() > 0) {
						byte value = packet.reader().readByte();
						if (value == -1) {
							if (row < 3) {
								row++;
							}
							col = 0;
						} else {
							hands[row][col] = value;
							if (col < 10) {
								col++;
							}
						}
					}
					Game.hideLoading();
					RoomManager.getInstance().showHands(playerCards, hands);
					break;
				}
				case 62: {
					byte seat = packet.reader().readByte();
					int bet = packet.reader().readInt();
					int balance = packet.reader().readInt();
					int round = packet.reader().readInt();
					int[][] hands = new int[4][4];
					int[][] played = new int[4][3];
					for (int i = 0; i < 4; i++) {
						for (int j = 0; j < 4; j++) {
							hands[i][j] = -1;
							if (j < 3) {
								played[i][j] = -1;
							}
						}
					}
					
					int row = 0;
					int col = 0;
					byte value;
					// Played cards come first, up to three bytes per player; a -1 or -2 ends that
					// player's group early and is consumed. A full group has no terminator, so
					// bytes 4, -1, 8, 9, 10 give played[0] = {4} and played[1] = {8, 9, 10}.
					for (int i = 0; i < 4; i++) {
						for (int j = 0; j < 3; j++) {
							value = packet.reader().readByte();
							if (value == -2 || value == -1) {
								break;
							} else {
								played[i][j] = value;
							}
						}
					}
					
					// The remaining bytes are hands: -1 moves to the next row while row is below
					// 3, and on the last row a -1 is stored as a value; the column stops at 3.
					while (packet.reader().available() > 0) {
						value = packet.reader().readByte();
						if (row < 3 && value == -1) {
							row++;
							col = 0;
						} else {
							hands[row][col] = value;
							if (col < 3) {
								col++;
							}
						}
					}
					
					RoomManager.getInstance().beginGame(seat, bet, balance, hands, played, round);
					break;
				}
				case 63: {
					byte winnerSeat = packet.reader().readByte();
					Game.hideLoading();
					RoomManager.getInstance().endGame(winnerSeat);
					break;
				}
				case 64: {
					int userId = packet.reader().readInt();
					boolean given = packet.reader().readBoolean();
					byte cardId = 0;
					// The flag says whether a card byte follows; without it cardId stays 0.
					if (given) {
						cardId = packet.reader().readByte();
					}
					byte status = packet.reader().readByte();
					Game.hideLoading();
					RoomManager.getInstance().updatePlay(given, cardId, userId, status);
					break;
				}
				case 65: {
					int userId = packet.reader().readInt();
					boolean isRedPlayer = packet.reader().readBoolean();
					boolean isFirstPlayer = packet.reader().readBoolean();
					
					int[] playerCards = new int[4];
					for (int i = 0; i < 4; i++) {
						playerCards[i] = packet.reader().readInt();
					}
					
					int[] cards = new int[12];
					for (int i = 0; i < 12; i++) {
						cards[i] = -1;
					}
					
					// Remaining bytes fill cards in order; slots not reached keep -1.
					int i = 0;
					while (packet.reader().available() > 0) {
						cards[i] = packet.reader().readByte();
						i++;
					}
					
					Game.hideLoading();
					RoomManager.getInstance().showPlayedCards(isRedPlayer, cards, isFirstPlayer, userId);
					break;
				}
				case 67: {
					boolean given = packet.reader().readBoolean();
					byte card = -1;
					// Without a card byte, card stays -1.
					if (given) {
						card = packet.reader().readByte();
					}

					Game.hideLoading();
					RoomManager.getInstance().userNextTurn(given, card);
					break;
				}
				case 68: {
					seatOrCard = packet.reader().readByte();
					Game.hideLoading();
					RoomManager.getInstance().finishGame(seatOrCard);
					break;
				}
				case 69: {
					int matchId = packet.reader().readInt();
					int[] scores = new int[4];
					for (int i = 0; i < 4; i++) {
						scores[i] = packet.reader().readInt();
					}
					RoomManager.getInstance().listMatch(matchId);
					break;
				}
				case 70: {
					packet.reader().readInt();
					RoomManager.getInstance().matchReady();
					break;
				}
				default:
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static final RoomPacketHandler getInstance() {
		return instance;
	}

	public static final void setInstance(RoomPacketHandler instance) {
		RoomPacketHandler.instance = instance;
	}


	public static void cleanup() {
		// Replaces the shared instance; the connection keeps the previous one until register runs
		// again.
		setInstance(new RoomPacketHandler());
	}
}
