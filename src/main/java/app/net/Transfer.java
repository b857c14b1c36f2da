package app.net;

import java.util.Hashtable;

/**
 * Texts sent to the room in parts: begin announces a sender's text and its length, each receive adds
 * a part, and the finished text joins the room's messages. A part without a begin is a whole text.
 */
public final class Transfer {
	private static Hashtable texts;
	private static Hashtable sizes;

	public static void init() {
		if (texts == null) {
			texts = new Hashtable();
			sizes = new Hashtable();
		}
	}

	public static void begin(int id, short checksum, short size, byte kind) {
		Integer key = new Integer(id);
		texts.put(key, new StringBuffer());
		sizes.put(key, new Integer(size));
	}

	public static void receive(int id, String text) {
		Integer key = new Integer(id);
		StringBuffer buffer = (StringBuffer) texts.get(key);
		if (buffer == null) {
			Context.instance().addMessage(id, text);
			return;
		}
		buffer.append(text);
		if (buffer.length() >= ((Integer) sizes.get(key)).intValue()) {
			texts.remove(key);
			sizes.remove(key);
			Context.instance().addMessage(id, buffer.toString());
		}
	}
}
