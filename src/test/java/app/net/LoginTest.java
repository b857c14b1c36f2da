/*
 * Runs a login against a local ServerSocket and checks the bytes each side sees, then the screen
 * and the player data that follow. A second test declines the connect dialog and checks that the
 * client stays on the login screen with the connection stopped.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class LoginTest {
	@Test
	public void loginAnswerSetsThePlayerThenHomeShowsAndTheTableIsRejoined() throws Exception {
		Emulator.start();
		// Port 0 lets the system pick a free port, which the socket URL then uses.
		ServerSocket server = new ServerSocket(0);
		Activity.getInstance().topField.setText("lan");
		ClientManager.getInstance().connect("socket://127.0.0.1:" + server.getLocalPort(), true);
		Socket client = server.accept();
		// A five-second read timeout stops the test from hanging if the client never writes.
		client.setSoTimeout(5000);
		DataInputStream in = new DataInputStream(client.getInputStream());
		// The login frame has type 1. The test skips its length, checks the typed name, and reads
		// a second string without checking it.
		assertEquals(1, in.readByte());
		in.readUnsignedShort();
		assertEquals("lan", in.readUTF());
		in.readUTF();
		DataOutputStream out = new DataOutputStream(client.getOutputStream());
		// A reply frame of type 1 and length 13: the int 21, the UTF string Lan (length bytes
		// 0,3), and the bytes 0,0,19,-120, which read as 19 × 256 + 136 = 5000. The payload is 4 +
		// 5 + 4 = 13 bytes.
		out.write(new byte[] { 1, 0, 13, 0, 0, 0, 21, 0, 3, 'L', 'a', 'n', 0, 0, 19, -120 });
		// The client writes a frame of type 28 after it takes the reply, so reading that frame
		// also waits for the screen change checked next.
		assertEquals(28, in.readByte());
		assertSame(HomeScreen.getInstance(), Game.getScreen());
		assertEquals(21, GameMidlet.getPlayer().id);
		assertEquals("Lan", GameMidlet.getPlayer().name);
		assertEquals(5000, GameMidlet.getInstance().getLimit());
		client.close();
		server.close();
		Connection.getInstance().close();
	}

	@Test
	public void connectDialogNoClosesWithoutConnecting() throws Exception {
		Emulator.start();
		Connection.getInstance().close();
		Activity.getInstance().show();
		new ConfirmDialog().show();
		// The right soft key is the dialog's no. The 200 ms pause gives any connection attempt
		// time to start before running is checked.
		Game.handleKey(Game.SOFT_RIGHT, 0);
		Thread.sleep(200);
		assertNull(Game.getDialogText());
		assertSame(Activity.getInstance(), Game.getScreen());
		assertEquals(false, Connection.getInstance().running);
	}
}
