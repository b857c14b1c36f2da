/*
 * Tests the Connection streams: incoming frames reach the registered handler, outgoing frames are
 * laid out as command, two-byte length and payload, a failed write tells the player, and close
 * shuts both streams. Each test opens Connection on its own piped or in-memory streams.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.junit.Test;

import app.net.main.Game;

public class ConnectionTest {
	@Test
	public void frameReadFromTheServerReachesTheRegisteredHandler() throws Exception {
		PipedOutputStream server = new PipedOutputStream();
		Connection.getInstance().open(new PipedInputStream(server), new ByteArrayOutputStream());
		PacketHandler4.register();
		// A dialog left over from an earlier test would end the polling loop early.
		Game.closeDialog();
		// A frame with command -69 and a zero length, so it has no payload.
		server.write(new byte[] { -69, 0, 0 });
		server.flush();
		// The reader runs on its own thread, so the test polls for up to 100 times 20 ms.
		for (int i = 0; i < 100 && Game.getDialogText() == null; i++) {
			Thread.sleep(20);
		}
		assertEquals("Bạn bị chủ nhà đuổi.", Game.getDialogText());
		Connection.getInstance().close();
		server.close();
	}

	@Test
	public void senderWritesCommandLengthAndPayload() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Connection.getInstance().open(null, out);
		CommandSender.getInstance().sendByteAndFlag((byte) 3, (byte) 1, true);
		// Command 24, length 0,3, then the payload 3, 1 and the flag true as 1.
		assertArrayEquals(new byte[] { 24, 0, 3, 3, 1, 1 }, out.toByteArray());
		Connection.getInstance().close();
		CommandSender.getInstance().sendTwoBytes((byte) 3, (byte) 1);
		// After close, sends write nothing, so the buffer stays at 6 bytes.
		assertEquals(6, out.size());
	}

	@Test
	public void aFailedWriteTellsThePlayerTheConnectionIsLost() {
		// Every write throws, so the first byte of any frame fails.
		Connection.getInstance().open(null, new OutputStream() {
			public void write(int b) throws IOException {
				throw new IOException("link down");
			}
		});
		Game.closeDialog();
		CommandSender.getInstance().sendTwoBytes((byte) 3, (byte) 1);
		assertEquals("Mất kết nối với máy chủ.", Game.getDialogText());
		Game.closeDialog();
	}

	@Test(timeout = 5000)
	public void closeClosesTheStreamsTheReaderRunsOn() throws Exception {
		PipedOutputStream server = new PipedOutputStream();
		PipedInputStream fromClient = new PipedInputStream();
		Connection.getInstance().open(new PipedInputStream(server), new PipedOutputStream(fromClient));
		Connection.getInstance().close();
		// Closing the client's output ends the pipe, so the server side reads end of stream.
		assertEquals(-1, fromClient.read());
		try {
			// Writing into a pipe whose reading end is closed throws IOException.
			server.write(0);
			fail("the input is still open");
		} catch (IOException e) {
		}
		server.close();
	}
}
