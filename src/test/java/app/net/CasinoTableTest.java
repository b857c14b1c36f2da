/*
 * Tests the lobby, the table list, the score display and the table menu inside the emulator.
 * choose runs a menu item by its label. stake types an amount into the table menu's stake prompt
 * and confirms it. drawn paints a screen into a throwaway Graphics that records each drawString
 * text, so assertions read what the player would see.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DisplayGraphics;
import org.microemu.device.j2se.J2SEDisplayGraphics;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class CasinoTableTest {
	private ByteArrayOutputStream out;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Before
	public void connect() {
		out = Frames.connect();
	}

	static void choose(String label) {
		Vector items = Game.getMenu().items;
		for (int i = 0; i < items.size(); i++) {
			MenuItem item = (MenuItem) items.elementAt(i);
			if (item.label.equals(label)) {
				Game.closeMenu();
				item.action.run();
				return;
			}
		}
		// A missing label fails the test with the label as the message.
		throw new AssertionError(label);
	}

	private void stake(String amount) {
		new Constants().showMenu();
		choose("Đặt cược");
		// The amount is typed into the menu's input and confirmed with the left soft key.
		Game.getMenu().input.setText(amount);
		Game.handleKey(Game.SOFT_LEFT, 0);
	}

	// the texts the screen draws
	private static Vector drawn(Hud screen) {
		final Vector texts = new Vector();
		Graphics image = Image.createImage(240, 320).getGraphics();
		// Painting holds the Game.class lock, the same lock the farm tests take around ticks, so
		// code holding that lock cannot interleave with the paint.
		synchronized (Game.class) {
			// An image of type 1 (TYPE_INT_RGB) is the target, and drawString is overridden to
			// collect the text without drawing.
			screen.paint(new J2SEDisplayGraphics(new BufferedImage(240, 320, 1).createGraphics(), ((DisplayGraphics) image).getImage()) {
				public void drawString(String text, int x, int y, int anchor) {
					texts.addElement(text);
				}
			});
		}
		return texts;
	}

	@Test
	public void lobbyListsTheAnsweredTablesThenSitsAtTheSecond() throws Exception {
		Lobby.open();
		assertSame(Lobby.get(), Game.getScreen());
		Game.handleKey(-5, Canvas.FIRE);
		assertTrue(Game.getScreen() instanceof RoomListScreen);
		// Frame 7 with a count of 1 and the pair {9, 2} is drawn as table 9 with 2 players.
		Frames.dispatch(7, (byte) 1, new byte[] { 9, 2 });
		assertEquals("[Bàn 9: 2 người]", drawn(Game.getScreen()).toString());
		Game.handleKey(Game.SOFT_LEFT, 0);
		choose("Danh sách bàn");
		assertEquals("Lấy danh sách bàn..", Game.getDialogText());
		// Three table/player pairs; the answer also closes the loading dialog.
		Frames.dispatch(7, (byte) 3, new byte[] { 2, 4, 5, 1, 7, 0 });
		assertNull(Game.getDialogText());
		assertEquals("[Bàn 2: 4 người, Bàn 5: 1 người, Bàn 7: 0 người]", drawn(Game.getScreen()).toString());
		// DOWN moves to the second table, 5, and FIRE sits there. This sends 49:0,5 and hands
		// incoming frames to ServerMessageHandler.
		Game.handleKey(-5, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		assertSame(GameRound.getInstance(), Game.getScreen());
		assertSame(ServerMessageHandler.getInstance(), Connection.getInstance().handler);
		// Both the lobby's FIRE and the menu's table-list item send 7:0.
		assertEquals("[7:0, 7:0, 49:0,5]", Frames.sent(out).toString());
	}

	@Test
	public void lobbyShowsTheAnsweredRooms() throws Exception {
		Lobby.open();
		Game.handleKey(Game.SOFT_LEFT, 0);
		choose("Cập nhật");
		assertEquals("Lấy danh sách phòng..", Game.getDialogText());
		Frames.dispatch(6, (byte) 2, "Phòng A", (byte) 12, "Phòng B", (byte) 3);
		assertNull(Game.getDialogText());
		// The rooms are appended after the lines the lobby already draws, hence endsWith.
		assertTrue(drawn(Lobby.get()).toString().endsWith(", Phòng A: 12 người, Phòng B: 3 người]"));
		assertEquals("[6:]", Frames.sent(out).toString());
	}

	@Test
	public void scoresAreDrawnUnderTheNamesAndTheOwnSetsTheMoney() throws Exception {
		Constants.setTable((byte) 0, (byte) 5);
		ServerMessageHandler.startSession();
		Frames.dispatch(49, (byte) 0, (byte) 5, 5, 1, true);
		Frames.dispatch(51, (byte) 0, (byte) 5, 5, (byte) 1, 10, 5000);
		// Only the score frame for the player's own id changes the money, here to 700; the other
		// player's 5000 is shown with a dot as thousands separator.
		Frames.dispatch(51, (byte) 0, (byte) 5, GameMidlet.getPlayer().id, (byte) 1, -10, 700);
		assertTrue(drawn(GameRound.getInstance()).toString().contains("Người chơi 5, 10 điểm, 5.000 xu"));
		assertEquals(700, GameMidlet.getInstance().getLimit());
	}

	@Test
	public void stakeIsSentOnlyWhenANumberWithinTheLimit() {
		Constants.setTable((byte) 2, (byte) 3);
		GameMidlet.getInstance().setMoney(100);
		stake("abc");
		stake("-5");
		// Neither "abc", which is not a number, nor "-5", which is negative, sends anything.
		assertEquals(0, Frames.sent(out).size());
		stake("150");
		// 150 exceeds the limit of 100, so a warning is shown instead of a frame.
		assertTrue(Game.getDialogText().startsWith("Bạn chỉ có 100."));
		Game.closeDialog();
		assertEquals(0, Frames.sent(out).size());
		stake("50");
		assertEquals("[56:2,3,50]", Frames.sent(out).toString());
	}

	@Test
	public void seventhSurrenderIsRefused() {
		Constants.setTable((byte) 2, (byte) 3);
		// Surrenders are counted in Game, so the count is reset to make this test independent of
		// earlier ones.
		Game.setSurrenderCount(0);
		for (int i = 0; i < 7; i++) {
			new Constants().showMenu();
			choose("Xin thua");
		}
		// Six surrender requests go out as 27:2,3; the seventh is refused with a dialog and sends
		// nothing.
		assertEquals(6, Frames.sent(out).size());
		assertEquals("27:2,3", Frames.sent(out).elementAt(5));
		assertEquals("Bạn không thể xin thua vì đã bỏ cuộc quá nhiều", Game.getDialogText());
	}
}
