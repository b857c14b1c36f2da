package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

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
		throw new AssertionError(label);
	}

	private void stake(String amount) {
		new Constants().showMenu();
		choose("Đặt cược");
		Game.getMenu().input.setText(amount);
		Game.handleKey(Game.SOFT_LEFT, 0);
	}

	@Test
	public void lobbyEntersTheRoomThenSitsAtTheTable() {
		Lobby.open();
		assertSame(Lobby.get(), Game.getP());
		Game.handleKey(-5, Canvas.FIRE);
		assertTrue(Game.getP() instanceof RoomListScreen);
		Game.handleKey(-5, Canvas.FIRE);
		assertSame(GameRound.getInstance(), Game.getP());
		assertSame(ServerMessageHandler.getInstance(), Connection.getInstance().handler);
		assertEquals("[7:0, 49:0,1]", Frames.sent(out).toString());
	}

	@Test
	public void stakeIsSentOnlyWhenANumberWithinTheLimit() {
		Constants.setTable((byte) 2, (byte) 3);
		GameMidlet.getInstance().setMoney(100);
		stake("abc");
		stake("-5");
		assertEquals(0, Frames.sent(out).size());
		stake("150");
		assertTrue(Game.getDialogText().startsWith("Bạn chỉ có 100."));
		Game.closeDialog();
		assertEquals(0, Frames.sent(out).size());
		stake("50");
		assertEquals("[56:2,3,50]", Frames.sent(out).toString());
	}

	@Test
	public void seventhSurrenderIsRefused() {
		Constants.setTable((byte) 2, (byte) 3);
		Game.setCloseCount(0);
		for (int i = 0; i < 7; i++) {
			new Constants().showMenu();
			choose("Xin thua");
		}
		assertEquals(6, Frames.sent(out).size());
		assertEquals("27:2,3", Frames.sent(out).elementAt(5));
		assertEquals("Bạn không thể xin thua vì đã bỏ cuộc quá nhiều", Game.getDialogText());
	}
}
