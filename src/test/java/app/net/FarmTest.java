/*
 * End-to-end farm tests inside the emulator. They cover plot actions and their frames, the farm
 * status loading sequence, animals moving on ticks, money transfers, refreshes and visits to
 * neighbours. b and s narrow a value so dispatch writes one or two bytes, and plain ints go out as
 * four. farm feeds a fixed farm frame, choices lists the current dialog's options, and pick runs
 * one of them by label.
 */
package app.net;

import static app.net.Frames.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class FarmTest {
	private ByteArrayOutputStream out;

	@BeforeClass
	public static void start() throws Exception {
		Emulator.start();
	}

	@Before
	public void connect() {
		out = Frames.connect();
		// Player id 1 matches the owner passed to farm(1), so these farms are the player's own.
		GameMidlet.getPlayer().id = 1;
	}

	static byte b(int v) {
		return (byte) v;
	}

	static short s(int v) {
		return (short) v;
	}

	// a farm of owner: plot 0 grows seed 0 (stage 2, 3 minutes, needs water), plot 1 empty; animals of kinds 50..53
	static void farm(int owner) throws Exception {
		dispatch(61, owner, b(2), b(0), s(3), b(2), b(90), true, false, false, b(-1), b(4),
				b(50), 500, b(1), b(0), b(0), false, false, false,
				b(51), 500, b(1), b(0), b(0), false, false, false,
				b(52), 500, b(1), b(0), b(0), false, false, false,
				b(53), 500, b(1), b(0), b(0), false, true, false);
	}

	// the labels of the plot's dialog; pick runs one of them
	static String choices() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < Game.getChoices().size(); i++) {
			s.append(i > 0 ? ", " : "").append(((MenuItem) Game.getChoices().elementAt(i)).label);
		}
		return s.toString();
	}

	static void pick(String label) {
		for (int i = 0; i < Game.getChoices().size(); i++) {
			MenuItem item = (MenuItem) Game.getChoices().elementAt(i);
			if (item.label.equals(label)) {
				item.action.run();
				return;
			}
		}
		// A missing label fails the test with the options that were offered.
		throw new AssertionError(label + " not in " + choices());
	}

	@Test
	public void plotsAreWateredPlantedAndHarvestedWhenRipe() throws Exception {
		GameMidlet.getPlayer().areaId = 1;
		FarmController.open();
		dispatch(60, b(0), b(1), b(1), s(2), 0, b(0), b(0));
		farm(1);
		// Frames sent while opening the farm are dropped, so the asserted list starts with the
		// watering.
		out.reset();
		Game.handleKey(-5, Canvas.FIRE);
		pick("Tưới nước");
		// Once the server confirms the watering, the plot dialog no longer offers it.
		dispatch(64, 1, b(0), b(1));
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("Bỏ qua, Bón phân, Thông tin ô đất", choices());
		Game.closeDialog();
		// Five RIGHT presses move the cursor from plot 0 to plot 1, the empty one, where seed 1 is
		// planted (70:...,1,1,1).
		for (int i = 0; i < 5; i++) {
			Game.handleKey(0, Canvas.RIGHT);
		}
		Game.handleKey(-5, Canvas.FIRE);
		pick("Trồng " + FarmData.getName(1));
		dispatch(70, 1, 1, b(1));
		Game.handleKey(-5, Canvas.FIRE);
		assertTrue(Game.getDialogText().startsWith(FarmData.getName(1) + ": "));
		Game.closeDialog();
		// The ticks and keys run under the Game.class lock, so code holding that lock cannot
		// interleave with them.
		synchronized (Game.class) {
			// 3 × 60 × 20 = 3600 ticks, the plot's 3 minutes if ticks run at 20 per second, as
			// this bound assumes.
			for (int t = 0; t < 3 * 60 * 20; t++) {
				FarmController.getInstance().tick();
			}
			for (int i = 0; i < 5; i++) {
				Game.handleKey(0, Canvas.LEFT);
			}
			Game.handleKey(-5, Canvas.FIRE);
		}
		pick("Thu hoạch");
		// Each frame starts with the owner id 1 as four bytes; harvesting plot 0 sends frame 65.
		assertEquals("[64:0,0,0,1,0,1, 70:0,0,0,1,1,1, 65:0,0,0,1,0,101]", Frames.sent(out).toString());
		// The harvest answer reports 3 products; afterwards the plot reads as empty.
		dispatch(65, b(0), b(101), b(3));
		assertEquals("Bạn nhận được 3 sản phẩm.", Game.getDialogText());
		Game.closeDialog();
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("Ô đất trống.", Game.getDialogText());
	}

	@Test
	public void statusOpensTheFarmWhoseAnimalsMove() throws Exception {
		FarmController.enter();
		// Entering sends three requests with empty payloads: 55, 56 and 60.
		assertEquals("[55:, 56:, 60:]", Frames.sent(out).toString());
		dispatch(55, s(1), s(4), s(10), b(1), b(0), b(2), b(2));
		dispatch(56, s(1), b(1), "Cà rốt", b(1), b(0), s(100), s(50), s(0), s(30), s(5), s(1), s(2), s(3), s(4), s(5), s(6), s(7), s(8),
				s(0), s(0), s(1), b(3), "Chó", "Giữ nhà", 5000, s(2), s(1), s(0));
		// The item data names item 0 "Cà rốt", which the plot info dialog later shows.
		assertEquals("Cà rốt", FarmData.getName(0));
		dispatch(60, b(1), b(0), s(6), b(0), 12, b(0), b(0));
		assertSame(FarmController.getInstance(), Game.getScreen());
		assertEquals(25, ScreenManager.getCurrentId());
		farm(1);
		// Screen id 25 while the farm loads, then 24 once the farm frame arrives.
		assertEquals(24, ScreenManager.getCurrentId());
		Vector animals = World.getActors();
		assertEquals(4, animals.size());
		// Animal kinds 50, 51 and 53 become a Monster, a Player2 and a Companion.
		assertTrue(animals.elementAt(0) instanceof Monster && animals.elementAt(1) instanceof Player2
				&& animals.elementAt(3) instanceof Companion);
		int[] before = new int[8];
		for (int i = 0; i < 4; i++) {
			before[i * 2] = ((Actor) animals.elementAt(i)).x;
			before[i * 2 + 1] = ((Actor) animals.elementAt(i)).y;
		}
		synchronized (Game.class) {
			// Thirty ticks and one paint must move each of the four animals away from its start.
			for (int t = 0; t < 30; t++) {
				FarmController.getInstance().tick();
			}
			Image frame = Image.createImage(240, 320);
			Game.getScreen().paint(frame.getGraphics());
		}
		for (int i = 0; i < 4; i++) {
			Actor actor = (Actor) animals.elementAt(i);
			assertTrue("animal " + i + " moved", actor.x != before[i * 2] || actor.y != before[i * 2 + 1]);
		}
		Game.handleKey(-5, Canvas.FIRE);
		// The info text comes from plot 0 in farm(): stage 2, 3 minutes left, needs water.
		assertEquals("Cà rốt: giai đoạn 2, còn 3 phút, cần tưới.", Game.getDialogText());
		Game.handleKey(Game.SOFT_LEFT, 0);
		// Frame 75 sets the money to 5000 and counters[1] to 7.
		dispatch(75, 5000, 7);
		assertEquals("Đã chuyển tiền thành công.", Game.getDialogText());
		assertEquals(5000, GameMidlet.getPlayer().money);
		assertEquals(7, GameMidlet.getInstance().counters[1]);
	}

	@Test
	public void refreshKeepsTheAnimalsAndNeighboursCanBeVisited() throws Exception {
		FarmController.open();
		farm(1);
		Object dog = World.getActors().elementAt(3);
		dispatch(67, 1);
		farm(1);
		// Refreshing the same farm keeps the existing dog object instead of building a new one.
		assertSame(dog, World.getActors().elementAt(3));
		dispatch(77, 7, "Chào bạn");
		assertEquals("Lời nhắn của người chơi 7: Chào bạn", Game.getDialogText());
		Game.closeDialog();
		dispatch(76, 7, s(0), s(0), b(0));
		Neighbors.getInstance().show();
		CasinoTableTest.choose("Người chơi 7 đã ghé thăm");
		assertEquals(25, ScreenManager.getCurrentId());
		// The farm is requested three times: on open, after the refresh and for the visit to
		// player 7.
		assertEquals("[61:0,0,0,1, 61:0,0,0,1, 61:0,0,0,7]", Frames.sent(out).toString());
		farm(7);
		// Another owner's farm builds new animals, and its dog is active.
		assertNotSame(dog, World.getActors().elementAt(3));
		assertTrue(Companion.getActive());
		// An owner of -1 means the player has no farm, and a dialog says so.
		dispatch(61, -1);
		assertEquals("Người chơi này chưa có nông trại.", Game.getDialogText());
		Game.closeDialog();
		Game.handleKey(Game.SOFT_RIGHT, 0);
		CasinoTableTest.choose("Rời nông trại");
		assertSame(HomeScreen.getInstance(), Game.getScreen());
	}
}
