/*
 * Checks the market stall screen by handing the client packets through Frames.dispatch and reading
 * back the frames it writes. Before each test, enter opens a fresh captured stream, sets player 1
 * with 20000 money, enters the market and dispatches packet 51 with the stall. The request written
 * on entering is therefore the first captured frame, and later frames are read from index 1.
 */
package app.net;

import static app.net.FarmTest.b;
import static app.net.FarmTest.s;
import static app.net.Frames.dispatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class MarketTest {
	private ByteArrayOutputStream out;

	@BeforeClass
	public static void start() throws Exception {
		// The emulator starts once for the class; each test reconnects in enter.
		Emulator.start();
	}

	@Before
	public void enter() throws Exception {
		out = Frames.connect();
		GameMidlet.getPlayer().id = 1;
		GameMidlet.getInstance().setMoney(20000);
		GameController.enter();
		// the stall of player 9, Lan, with items 3 and 5
		dispatch(51, 9, "Lan", b(2), s(3), s(5), s(1), s(2), b(0), b(10), s(3));
	}

	@Test
	public void marketOpensWithTheStallItemsAndItsOffers() throws Exception {
		// So far the only frame is type 4, whose four payload bytes are the int 1.
		assertEquals("[4:0,0,0,1]", Frames.sent(out).toString());
		assertTrue(Game.getScreen() instanceof HudPanel);
		assertEquals(2, ItemManager.getInstance().items.size());
		assertEquals(5, ItemManager.getInstance().find(s(5)).id);
		assertEquals("[Vật phẩm: #3, Số lượng: 0]", HudPanel.getLines().toString());
		// Each RIGHT moves along the panel. After two steps it shows a name, a price and the money
		// set in enter, with dots as thousands separators.
		Game.handleKey(-4, Canvas.RIGHT);
		Game.handleKey(-4, Canvas.RIGHT);
		assertEquals("[Tên: Hoa rơi, Giá: 10.000$, Tiền: 20.000$]", HudPanel.getLines().toString());
		Game.handleKey(-4, Canvas.RIGHT);
		assertEquals("Tên: Tim bay", HudPanel.getLines().elementAt(0));
		// FIRE buys the entry shown: frame 58 carries the int 9 from the stall packet, followed by
		// 0,0,2.
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("58:0,0,0,9,0,0,2", Frames.sent(out).elementAt(1));
		// the gift bought is paid: the panel shows the header's money, the news the player's name
		GameMidlet.getPlayer().name = "Mai";
		// Money drops from 20.000$ to 18.000$, the 2000 carried in the reply.
		dispatch(58, 1, 0, s(-1), "", 2000, b(2));
		assertEquals("[Tên: Tim bay, Giá: 2.000$, Tiền: 18.000$]", HudPanel.getLines().toString());
		assertEquals("Mai tặng tim bay.", GameController.getInstance().getNews());
		dispatch(83, 77, s(3), b(1), b(0));
		assertEquals("#77: vật phẩm 3 x1", MenuContext.getInstance().describe((int[]) MenuContext.getInstance().offers.elementAt(0)));
		// Painting once with an offer listed, under the Game class lock, checks that drawing it
		// throws nothing.
		synchronized (Game.class) {
			Game.getScreen().paint(Image.createImage(240, 320).getGraphics());
		}
		// Packet 82 with the offer's number 77 removes it from the list.
		dispatch(82, 77);
		assertEquals(0, MenuContext.getInstance().offers.size());
		// Packet -69 carries no payload, and the left soft key on its dialog returns to the home
		// screen.
		dispatch(-69);
		assertEquals("Bạn bị chủ nhà đuổi.", Game.getDialogText());
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertSame(HomeScreen.getInstance(), Game.getScreen());
	}

	@Test
	public void stallItemsVisitorsAndChoicesFollowThePackets() throws Exception {
		// After these three packets, item 5 comes first with count 4 and two entries remain.
		dispatch(-24, s(5), 4, b(1));
		dispatch(-24, s(8), 2, b(0));
		dispatch(54, 9, s(3), s(0), b(0));
		assertEquals(5, ((ItemEntry) ItemManager.getInstance().items.elementAt(0)).id);
		assertEquals(4, ItemManager.getInstance().find(s(5)).count);
		assertEquals(2, ItemManager.getInstance().items.size());
		dispatch(55, 4, "Minh");
		dispatch(57, 4, b(0));
		assertEquals("Minh", ((Player) GameController.getInstance().getVisitors().elementAt(0)).name);
		dispatch(53, 4);
		assertEquals("Minh đã rời chợ.", GameController.getInstance().getNews());
		// A -24 packet holding only the short -1 empties the item list.
		dispatch(-24, s(-1));
		assertEquals(0, ItemManager.getInstance().items.size());
		// Packet -77 asks for a choice with id 12 among two names. Two DOWN steps and FIRE answer
		// with -77, which carries 12 and then 1,1.
		dispatch(-77, 12, b(1), "Chọn người", b(2), "An", "Bình");
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("-77:0,0,0,12,1,1", Frames.sent(out).elementAt(1));
		// A false flag followed by text shows that text as a dialog.
		dispatch(86, false, "Hết hàng");
		assertEquals("Hết hàng", Game.getDialogText());
	}
}
