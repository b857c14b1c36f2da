package app.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One frame of the protocol: a command byte and its payload.
 * Incoming packets are read through reader(), outgoing ones written through getOutput().
 */
public final class Packet {
	public byte type;
	private DataInputStream input;
	private ByteArrayOutputStream buffer;
	private DataOutputStream output;

	public Packet(byte type) {
		this.type = type;
		buffer = new ByteArrayOutputStream();
		output = new DataOutputStream(buffer);
	}

	public Packet(byte type, byte[] payload) {
		this.type = type;
		input = new DataInputStream(new ByteArrayInputStream(payload));
	}

	public final DataInputStream reader() {
		return input;
	}

	public final DataOutputStream getOutput() {
		return output;
	}

	public final byte[] getPayload() {
		return buffer.toByteArray();
	}
}
