package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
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
		Game.closeDialog();
		server.write(new byte[] { -69, 0, 0 });
		server.flush();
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
		assertArrayEquals(new byte[] { 24, 0, 3, 3, 1, 1 }, out.toByteArray());
		Connection.getInstance().close();
		CommandSender.getInstance().sendTwoBytes((byte) 3, (byte) 1);
		assertEquals(6, out.size());
	}
}
