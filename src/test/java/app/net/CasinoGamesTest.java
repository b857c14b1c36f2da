/*
 * End-to-end tests for the card and board games inside the emulator. Each test picks a table with
 * Constants.setTable, feeds server frames through Frames.dispatch, presses keys and checks the
 * screen, the dialog and the frames the client wrote. Frames.sent renders each written frame as
 * its command, a colon and its payload bytes. b and i box a value as Byte or Integer so its type
 * decides how dispatch writes it, and cards builds a raw byte array.
 */
package app.net;

import static app.net.Frames.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class CasinoGamesTest {
	private ByteArrayOutputStream out;

	@BeforeClass
	public static void start() throws Exception {
		// Emulator.start boots the MIDlet only once per run, so classes after the first only wait
		// for it.
		Emulator.start();
	}

	@Before
	public void connect() {
		// Each test gets a fresh output buffer, so earlier tests' frames are not counted.
		out = Frames.connect();
		GameMidlet.getPlayer().id = 7;
		GameMidlet.getPlayer().name = "An";
	}

	private static Byte b(int v) {
		return new Byte((byte) v);
	}

	private static Integer i(int v) {
		return new Integer(v);
	}

	private static byte[] cards(int... values) {
		byte[] out = new byte[values.length];
		for (int j = 0; j < values.length; j++) {
			out[j] = (byte) values[j];
		}
		return out;
	}

	private static void key(int action) {
		// FIRE goes out with key code -5 and any other action with -4; the game action itself is
		// the second argument.
		Game.handleKey(action == Canvas.FIRE ? -5 : -4, action);
	}

	@Test
	public void tienLenDealsPlaysAndDeclaresTheFourTwos() throws IOException {
		Constants.setTable((byte) 0, (byte) 1);
		ServerMessageHandler.startSession();
		int[] dealt = { 50, 8, 9, 12, 16, 20, 24, 28, 32, 36, 40, 44, 47 };
		dispatch(20, b(0), b(1), b(0), cards(dealt), i(9));
		GameRound round = GameRound.getInstance();
		assertSame(round, Game.getScreen());
		assertEquals(13, round.hand.size());
		// The deal starts with 50, but the first card in the hand is 8, so the hand is kept sorted
		// by value.
		assertEquals(8, ((Card) round.hand.elementAt(0)).value);
		// Another player, 9, plays the pair 4 and 5; 7 is this player's id.
		dispatch(21, b(0), b(1), i(9), b(2), cards(4, 5), i(7));
		key(Canvas.FIRE);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		Game.handleKey(Game.SOFT_RIGHT, 0);
		// FIRE selects 8, RIGHT and FIRE add 9, and the right soft key plays both: table 0,1, a
		// count of 2, then the cards.
		assertEquals("[21:0,1,2,8,9]", Frames.sent(out).toString());
		dispatch(21, b(0), b(1), i(7), b(2), cards(8, 9), i(9));
		dispatch(21, b(0), b(1), i(9), b(2), cards(13, 14), i(7));
		key(Canvas.FIRE);
		// Only 12, now the lowest card, is selected against the pair 13 and 14. The client refuses
		// the play itself, so the sent count stays 1.
		Game.handleKey(Game.SOFT_RIGHT, 0);
		assertEquals("Bài của bạn không chặn được bài trên bàn.", Game.getDialogText());
		assertEquals(1, Frames.sent(out).size());
		dispatch(50, b(0), b(1));
		int[] fourTwos = { 48, 0, 4, 8, 12, 16, 20, 24, 28, 33, 49, 50, 51 };
		// After frame 50, a new deal comes that the test's name calls the four twos; the client
		// answers by itself with frame 53 for table 0,1.
		dispatch(20, b(0), b(1), b(0), cards(fourTwos), i(7));
		assertEquals("53:0,1", Frames.sent(out).elementAt(1));
	}

	@Test
	public void phomHoldsTheDealAndTheDiscards() throws IOException {
		Constants.setTable((byte) 1, (byte) 2);
		RoomPacketHandler.register();
		// A Phom deal of nine cards with the ids 7 and 20 after it.
		dispatch(20, b(1), b(2), b(0), cards(30, 2, 7, 11, 15, 19, 23, 27, 35), i(7), i(20));
		RoomManager room = RoomManager.getInstance();
		assertSame(room, Game.getScreen());
		assertEquals(9, room.hand.size());
		// This player, 7, discards 30, so the hand drops from 9 to 8 and the turn passes to 9.
		dispatch(21, b(1), b(2), i(7), i(9), b(0), b(30));
		assertEquals(8, room.hand.size());
		assertEquals(9, room.turnId);
		// This deal is for room 3, not the room-2 table, so the hand is left at 8.
		dispatch(20, b(1), b(3), b(0), new byte[9], i(7), i(20));
		assertEquals(8, room.hand.size());
		// a game under way (62) gives the whole table: the piles from before are gone
		dispatch(62, b(1), b(2), b(0), i(100), i(5000), i(2), cards(5, 6, -1, -1, -1, -1));
		assertNull(room.discards.get(i(7)));
		// Discard piles are keyed by player id; under key -1, the -1 bytes are dropped and only 5
		// and 6 remain.
		assertEquals(2, ((java.util.Vector) room.discards.get(i(-1))).size());
	}

	@Test
	public void phomTurnDrawsDiscardsTakesAndLaysDown() throws IOException {
		Constants.setTable((byte) 1, (byte) 2);
		RoomPacketHandler.register();
		dispatch(20, b(1), b(2), b(0), cards(30, 2, 7, 11, 15, 19, 23, 27, 35), i(7), i(20));
		RoomManager room = RoomManager.getInstance();
		key(Canvas.FIRE);
		Game.handleKey(Game.SOFT_RIGHT, 0);
		// Discarding before drawing or taking is refused locally, with no frame sent.
		assertEquals("Bạn phải bốc hoặc ăn bài trước khi đánh.", Game.getDialogText());
		Game.handleKey(Game.SOFT_RIGHT, 0);
		room.showMenu();
		key(Canvas.FIRE);
		// The draw is answered with card 40.
		dispatch(64, b(1), b(2), i(7), Boolean.TRUE, b(40), b(0));
		Game.handleKey(Game.SOFT_RIGHT, 0);
		dispatch(21, b(1), b(2), i(7), i(9), b(0), b(2));
		dispatch(21, b(1), b(2), i(9), i(7), b(0), b(12));
		room.showMenu();
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		dispatch(67, b(1), b(2), Boolean.TRUE, b(12));
		// Taking 12 empties the pile of player 9, who discarded it.
		assertEquals(0, ((java.util.Vector) room.discards.get(i(9))).size());
		key(Canvas.FIRE);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		key(Canvas.RIGHT);
		key(Canvas.FIRE);
		room.showMenu();
		key(Canvas.DOWN);
		key(Canvas.DOWN);
		key(Canvas.FIRE);
		// The expected frames are, in order, the draw, the discard of 2, the take and the lay-down
		// of 7, 11 and 12. Frame 22 carries its card slots padded with -1.
		assertEquals("[22:1,2,1,0,-1,-1,-1,-1, 21:1,2,1,2, 22:1,2,2,0,-1,-1,-1,-1, 22:1,2,3,3,7,11,12,-1]", Frames.sent(out).toString());
		dispatch(65, b(1), b(2), i(7), Boolean.FALSE, Boolean.FALSE, i(0), i(0), i(0), i(0), cards(7, 11, 12));
		assertEquals(7, room.hand.size());
	}

	@Test
	public void boardGameDrawOfferAndResults() throws IOException {
		Constants.setTable((byte) 2, (byte) 1);
		PacketHandler.openScreen(1);
		dispatch(20, b(2), b(1), b(0), i(7));
		assertSame(Lobby.get(), Game.getScreen());
		key(Canvas.FIRE);
		assertEquals("[21:2,1,7,7]", Frames.sent(out).toString());
		dispatch(24, b(2), b(1));
		// DOWN then FIRE picks the second option of the draw offer; this closes the dialog and
		// sends 24:2,1,1.
		Game.handleKey(-2, Canvas.DOWN);
		key(Canvas.FIRE);
		assertNull(Game.getDialogText());
		assertEquals("24:2,1,1", Frames.sent(out).elementAt(1));
		dispatch(27, b(2), b(1), i(9));
		assertEquals("Bạn thắng", Game.getDialogText());
		// One result per player, each with id, level change and money change. The own id 7 is
		// shown under the name "An" and id 9 under a generic player label.
		dispatch(37, b(1), i(7), i(1), i(500), b(-1), i(9), i(-1), i(-500));
		assertEquals("[An: Thắng, Cấp:+1%   Tiền: +500xu., Người chơi 9: Thua, Cấp:-1%   Tiền: -500xu.]", ResultBoard.get().lines.toString());
		// Running the close button's action clears the shown result board.
		ResultBoard.getShown().close.action.run();
		assertNull(ResultBoard.getShown());
	}
}
