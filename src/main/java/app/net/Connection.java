/*
 * One shared instance: connect or open starts a reader thread that loops over frames until running
 * is cleared or the stream fails. send writes whole frames under the object's lock, so frames sent
 * from different threads do not interleave. dispatch runs the handler under the Game.class lock.
 * close clears running and shuts the streams and socket, which ends the reader through an
 * IOException that it then keeps quiet about.
 */
package app.net;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import app.net.main.Game;

/**
 * The socket to the game server. Frames are [command byte][unsigned short length][payload];
 * each frame read becomes a Packet handed to the handler that the current area registered.
 */
public final class Connection implements Runnable {
	private static Connection instance;
	public PacketHandler2 handler;
	public boolean running;
	private StreamConnection socket;
	private DataInputStream in;
	private DataOutputStream out;

	public static Connection getInstance() {
		if (instance == null) {
			instance = new Connection();
		}
		return instance;
	}

	public final void connect(String url) throws IOException {
		// Closing first clears running, so the old reader stops without showing the
		// lost-connection message.
		close();
		socket = (StreamConnection) Connector.open(url);
		open(socket.openInputStream(), socket.openOutputStream());
	}

	public final void open(InputStream input, OutputStream output) {
		out = new DataOutputStream(output);
		running = true;
		// With no input stream the connection can only send, and no reader thread starts.
		if (input != null) {
			in = new DataInputStream(input);
			new Thread(this).start();
		}
	}

	public final void run() {
		// The stream is kept locally so that a reader left over from an earlier connection can
		// tell its stream is no longer the current one.
		DataInputStream stream = in;
		try {
			while (running) {
				byte type = stream.readByte();
				// The length is unsigned, from 0 to 65535. A length of 0 gives an empty payload,
				// and readFully returns at once.
				byte[] payload = new byte[stream.readUnsignedShort()];
				stream.readFully(payload);
				dispatch(new Packet(type, payload));
			}
		} catch (IOException e) {
			// Only a reader that is still the live one reports the loss; a reader ended by close
			// stays silent.
			if (running && stream == in) {
				running = false;
				Game.showMessage("Mất kết nối với máy chủ.");
			}
		}
	}

	public final void dispatch(Packet packet) {
		// handler is read under the Game.class lock, so a handler swap that takes the same lock
		// never overlaps a packet being handled.
		synchronized (Game.class) {
			PacketHandler2 current = handler;
			if (current != null) {
				current.handle(packet);
			}
		}
	}

	public final synchronized void send(Packet packet) {
		if (out == null) {
			return;
		}
		byte[] payload = packet.getPayload();
		try {
			out.writeByte(packet.type);
			out.writeShort(payload.length);
			out.write(payload);
			out.flush();
		} catch (IOException e) {
			// The running check makes a failure be reported once, even if the reader fails too.
			if (running) {
				running = false;
				Game.showMessage("Mất kết nối với máy chủ.");
			}
		}
	}

	public final void close() {
		running = false;
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
		}
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
		}
		in = null;
		out = null;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
		socket = null;
	}

	public static void cleanup() {
		if (instance != null) {
			instance.close();
		}
		instance = null;
	}
}
