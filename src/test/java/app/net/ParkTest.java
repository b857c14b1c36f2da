/*
 * Checks the park's data screens and one room. It builds packet payloads field by field,
 * dispatches them, and reads back the frames the client wrote. payload writes into buffer until
 * dispatch hands the bytes over and begin starts a new buffer, so each packet must be written in
 * full just before its dispatch. frames() empties the captured stream, so each call sees only the
 * frames written since the previous call.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.net.main.Game;

public class ParkTest {
	private ByteArrayOutputStream sent;
	private Hud before;
	private ByteArrayOutputStream buffer;
	private DataOutputStream payload;

	@Before
	public void connect() {
		before = Game.getScreen();
		sent = Frames.connect();
		begin();
	}

	@After
	public void close() {
		Connection.getInstance().close();
		Game.clearScreen();
		Game.setScreen(before);
	}

	private void begin() {
		buffer = new ByteArrayOutputStream();
		payload = new DataOutputStream(buffer);
	}

	// hands the payload written so far to the connection as packet cmd
	private void dispatch(int cmd) throws IOException {
		Frames.dispatch(cmd, buffer.toByteArray());
		// A new buffer right after each dispatch keeps the bytes of one packet out of the next.
		begin();
	}

	// the frames the client wrote since the last call, joined by spaces
	private String frames() {
		Vector list = Frames.sent(sent);
		sent.reset();
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			out.append(i > 0 ? " " : "").append(list.elementAt(i));
		}
		return out.toString();
	}

	private void sendRoom() throws IOException {
		payload.writeShort(1);
		payload.writeShort(7);
		payload.writeUTF("Phòng Vui");
		payload.writeUTF("Cho người mới");
		payload.writeShort(100);
		payload.writeShort(1000);
		payload.writeByte(2);
		payload.writeByte(4);
		payload.writeShort(30);
		payload.writeShort(1);
		payload.writeByte(0);
		payload.writeByte(1);
		payload.writeByte(3);
		payload.writeByte(4);
		dispatch(-40);
	}

	@Test
	public void parkAsksForItsDataAndShowsTheRoomsAndPlayers() throws IOException {
		WorldState.enter();
		assertSame(DataPacketHandler.getInstance(), Connection.getInstance().handler);
		assertSame(WorldState.getInstance(), Game.getScreen());
		// Entering the park writes six requests: -14 with the payload 0,0, and five more with
		// empty payloads.
		assertEquals("-14:0,0 -15: -16: -37: -40: -41:", frames());
		sendRoom();
		// A list of one player: id 5, a login and a display name, the int 12000, the byte 3 and
		// the short 2. The line shows the display name, the 3 and 12.000.
		payload.writeShort(1);
		payload.writeShort(5);
		payload.writeUTF("an");
		payload.writeUTF("Bình An");
		payload.writeInt(12000);
		payload.writeByte(3);
		payload.writeShort(2);
		dispatch(-37);
		assertEquals("Phòng Vui  2/4", WorldState.lines(WorldState.ROOMS).elementAt(0));
		assertEquals(30000, ((RoomInfo) ServerData.getRooms().elementAt(0)).timeLimit);
		assertEquals("Bình An  cấp 3  12.000", WorldState.lines(WorldState.PLAYERS).elementAt(0));
		assertNull(Game.getDialogText());
	}

	@Test
	public void longListsAreReadWholeAndThePathEndsTheUpdatingNotice() throws IOException {
		WorldState.enter();
		// This payload produces two path entries, and afterwards no dialog is left open.
		payload.write(new byte[] { 0, 0, 1, 0, 1, 0, 2, 0, 1, 0, 0, 0, 0, 0, 0, 0 });
		dispatch(-11);
		assertNull(Game.getDialogText());
		assertEquals(2, ServerData.getPath().size());
		// The counts 130 here and 128 below exceed 127, the largest value a signed byte holds, and
		// every entry must still reach the list.
		payload.writeShort(130);
		for (int i = 0; i < 130; i++) {
			// Each unit takes seven bytes, with the loop index as its second byte so the entries
			// differ.
			payload.write(new byte[] { 0, (byte) i, 0, 10, 1, 0, 0 });
		}
		dispatch(-41);
		assertEquals(130, ServerData.getUnits().size());
		payload.writeShort(128);
		for (int i = 0; i < 128; i++) {
			payload.writeShort(i);
			payload.writeUTF("Phòng " + i);
			payload.writeUTF("");
			// The same fields as sendRoom: shorts 100 and 1000 (3,-24 is 1000), bytes 1 and 4,
			// shorts 30 and 1, then two zero bytes where sendRoom writes 0, 1, 3, 4.
			payload.write(new byte[] { 0, 100, 3, -24, 1, 4, 0, 30, 0, 1, 0, 0 });
		}
		dispatch(-40);
		assertEquals(128, ServerData.getRooms().size());
	}

	@Test
	public void itemsOfThreeKindsAreKeptByIdAndExtendedOnesListTheirOptions() throws IOException {
		payload.writeShort(3);
		payload.writeShort(1);
		payload.writeInt(500);
		payload.writeShort(2);
		payload.writeShort(-2);
		payload.writeUTF("Kiếm");
		payload.writeByte(3);
		payload.writeShort(9);
		payload.writeShort(4);
		payload.writeInt(0);
		payload.writeShort(0);
		payload.writeShort(-1);
		payload.writeUTF("Áo giáp");
		payload.write(new byte[] { 2, 1, 2, 3, 0, 8 });
		// Fifteen option records, each a short and two bytes. Only the first is non-zero (5, 10,
		// 1), and the menu later shows it.
		for (int i = 0; i < 15; i++) {
			payload.writeShort(i == 0 ? 5 : 0);
			payload.writeByte(i == 0 ? 10 : 0);
			payload.writeByte(i == 0 ? 1 : 0);
		}
		payload.writeShort(2);
		payload.writeInt(0);
		payload.writeShort(0);
		payload.writeShort(7);
		payload.writeShort(12);
		// Registered before the dispatch so that DataPacketHandler takes packet -16.
		DataPacketHandler.register();
		dispatch(-16);
		Item[] items = ServerData.getItems();
		// Items sit at their ids 1, 2 and 4, so the largest id makes the array five long.
		assertEquals(5, items.length);
		assertTrue(items[1] instanceof EquipmentItem);
		assertEquals("Kiếm", items[1].name);
		assertEquals(500, items[1].values[0]);
		assertEquals(2, items[1].values[1]);
		assertEquals(3, ((ExtendedItem) items[4]).grade);
		assertEquals(12, ((SimpleItem) items[2]).amount);
		assertEquals(7, items[2].kind);
		Game.setScreen(WorldState.getInstance());
		WorldState.getInstance().tab = WorldState.ITEMS;
		WorldState.getInstance().selected = 2;
		// FIRE on the ITEMS tab opens a menu whose first line is the one non-zero option record.
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("Chỉ số 5: +10 (cấp 1)", ((MenuItem) Game.getCurrentMenu().items.elementAt(0)).label);
	}

	@Test
	public void roomTakesItsPacketsAndSendsItsRequests() throws IOException {
		DataPacketHandler.register();
		sendRoom();
		Game.setScreen(WorldState.getInstance());
		WorldState.getInstance().tab = WorldState.ROOMS;
		WorldState.getInstance().selected = 0;
		// Choosing room 0 on the ROOMS tab enters the room, hands packets to PacketHandler3 and
		// asks for room 7 with frame -65.
		Game.handleKey(-5, Canvas.FIRE);
		Context room = Context.instance();
		assertSame(room, Game.getScreen());
		assertSame(PacketHandler3.getInstance(), Connection.getInstance().handler);
		assertEquals("-65:0,0,0,7", frames());
		payload.write(new byte[] { 1, 0, 0, 0, 7, 0, 2, 1, 4, 3, 0, 1, 0, 9, 2, 1, 0 });
		payload.writeShort(1);
		payload.writeUTF("Chào");
		dispatch(-65);
		assertNull(Game.getDialogText());
		assertEquals(3, room.turn);
		// Unit 9 stands at cell 2 here and at cell 3 after the move below; x goes from 48 to 72,
		// which is 24 per cell.
		assertEquals(48, ((Unit) room.units.elementAt(0)).x);
		// Chọn đồ > item 4 makes it the slot that Áp dụng tùy chọn sends; the answer shows
		room.showMenu();
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		room.showMenu();
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("-24:0,4,1", frames());
		// The reply's short 4, int 40 and byte 1 fill the three numbers in the dialog.
		payload.write(new byte[] { 0, 4, 0, 0, 0, 40, 1 });
		dispatch(-24);
		assertEquals("Mục 4: 40 điểm, trạng thái 1.", Game.getDialogText());
		payload.write(new byte[] { 0, 1, 0, 1, 65, 0, 0, 0, 1, 0, 0, 0, 4 });
		dispatch(-43);
		payload.write(new byte[] { 1, 0, 1, 0, 0, 0, 5, 0 });
		dispatch(-67);
		// A -45 packet holding the single byte -1 brings up the failure dialog, which is closed
		// before the chat packets.
		payload.writeByte(-1);
		dispatch(-45);
		assertEquals("Giao dịch không thành công.", Game.getDialogText());
		Game.closeDialog();
		payload.writeInt(5);
		payload.writeShort(0);
		payload.writeShort(6);
		payload.writeByte(0);
		dispatch(54);
		payload.writeInt(5);
		payload.writeUTF("abc");
		dispatch(55);
		payload.writeInt(5);
		payload.writeUTF("def");
		dispatch(55);
		// Packet 54 adds player 5, and each 55 adds text from that player; the last line reads 5:
		// abcdef, with the two texts joined.
		assertEquals(room.messages.size() - 1, room.messages.indexOf("5: abcdef"));
		// A short 1, an int 3 and then three bytes; room.getData(1) returns those three bytes.
		payload.write(new byte[] { 0, 1, 0, 0, 0, 3, 1, 2, 3 });
		dispatch(-73);
		assertEquals(3, room.getData(1).length);
		// after a prompt (Nói, left empty) the server's item still joins the room's menu
		room.showMenu();
		Game.handleKey(-5, Canvas.FIRE);
		Game.handleKey(Game.SOFT_LEFT, 0);
		payload.writeInt(12);
		dispatch(-75);
		MenuItem item = (MenuItem) Game.getCurrentMenu().items.elementAt(0);
		assertEquals("Đặt mật khẩu", item.label);
		assertEquals("Nói", ((MenuItem) Game.getCurrentMenu().items.elementAt(1)).label);
		((SetPasswordAction) item.action).accept("ab");
		// accept with ab writes -75: a byte 1, the UTF ab (length bytes 0,2, then 97,98), and the
		// int 12 from the server's packet.
		assertEquals("-75:1,0,2,97,98,0,0,0,12", frames());
		Game.closeMenu();
		// picks unit 9 at cell (2, 1) and moves it one cell right; the move shows when -66 confirms it
		Game.handleKey(-4, Canvas.RIGHT);
		Game.handleKey(-4, Canvas.RIGHT);
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		Game.handleKey(-4, Canvas.RIGHT);
		Game.handleKey(-5, Canvas.FIRE);
		// The frame names unit 9 and the target cell 3,1, followed by 0.
		assertEquals("-66:0,9,3,1,0", frames());
		payload.write(new byte[] { 0, 9, 3, 1 });
		dispatch(-66);
		assertEquals(72, ((Unit) room.units.elementAt(0)).x);
		// Entering 8 empties the room and entry lists.
		room.enter(8);
		assertEquals(0, room.rooms.length);
		assertEquals(0, room.entries.size());
	}
}
