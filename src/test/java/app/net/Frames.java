package app.net;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

// packets to and from the client as the tests see them
final class Frames {
	private Frames() {
	}

	// a fresh stream for the frames the client sends, with no dialog or menu open
	static ByteArrayOutputStream connect() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The client writes its frames into out, so sent(out) can read them back.
		Connection.getInstance().open(null, out);
		app.net.main.Game.clearScreen();
		return out;
	}

	// hands the client a packet from the server whose payload holds the fields in order:
	// Integer int, Short short, Byte byte, Boolean boolean, String UTF, byte[] as is
	static void dispatch(int type, Object... fields) throws IOException {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(payload);
		// A null field matches none of the types and throws, as does any other type.
		for (Object f : fields) {
			if (f instanceof Integer) data.writeInt((Integer) f);
			else if (f instanceof Short) data.writeShort((Short) f);
			else if (f instanceof Byte) data.writeByte((Byte) f);
			else if (f instanceof Boolean) data.writeBoolean((Boolean) f);
			else if (f instanceof String) data.writeUTF((String) f);
			else if (f instanceof byte[]) data.write((byte[]) f);
			else throw new IllegalArgumentException("field " + f);
		}
		Connection.getInstance().dispatch(new Packet((byte) type, payload.toByteArray()));
	}

	// the frames ([type][unsigned short length][payload]) the client wrote to out, each as "type:payload bytes"
	static Vector sent(ByteArrayOutputStream out) {
		byte[] b = out.toByteArray();
		Vector list = new Vector();
		// This expects out to hold only whole frames; a cut-off last frame reads past the end of b
		// and throws.
		for (int i = 0; i < b.length;) {
			// The length is unsigned big-endian: bytes 0,1 give 1, so 10,0,1,3 reads as "10:3".
			int length = (b[i + 1] & 255) << 8 | b[i + 2] & 255;
			// The byte widens to int here, so types and payload bytes print signed, as in "-77".
			StringBuffer s = new StringBuffer().append(b[i]).append(':');
			for (int j = 0; j < length; j++) {
				s.append(j > 0 ? "," : "").append(b[i + 3 + j]);
			}
			list.addElement(s.toString());
			i += 3 + length;
		}
		return list;
	}
}
