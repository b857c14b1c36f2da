package app.net;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads the messages a packet carries: a count, then each text.
 */
public final class MessageDispatcher {
	public static Vector readList(Packet packet) throws IOException {
		Vector list = new Vector();
		short count = packet.reader().readShort();
		for (int i = 0; i < count; i++) {
			list.addElement(packet.reader().readUTF());
		}
		return list;
	}
}
