/*
 * Builds each outgoing packet in one shared field, so the calls must come in order: startMessage,
 * then the puts, then sendMessage.
 */
package app.net;

/**
 * Base of the senders: startMessage opens a frame, the put/write helpers fill it, sendMessage sends it.
 */
public abstract class BaseSender {
	/**
	 * Replaced by every startMessage. A put made before any start fails on the missing packet, and
	 * that failure is caught silently.
	 */
	protected Packet message;

	protected final void startMessage(byte type) {
		message = new Packet(type);
	}

	protected final void sendMessage() {
		Connection.getInstance().send(message);
	}

	/**
	 * Write errors are swallowed, so a failed put leaves a shorter frame that sendMessage still
	 * sends.
	 */
	protected final void putInt(int value) {
		try {
			message.getOutput().writeInt(value);
		} catch (Exception e) {
		}
	}

	protected final void putShort(short value) {
		try {
			message.getOutput().writeShort(value);
		} catch (Exception e) {
		}
	}

	protected final void writeByteValue(int value) {
		try {
			message.getOutput().writeByte(value);
		} catch (Exception e) {
		}
	}

	protected final void putString(String value) {
		try {
			message.getOutput().writeUTF(value);
		} catch (Exception e) {
		}
	}

	protected final void putBoolean(boolean value) {
		try {
			message.getOutput().writeBoolean(value);
		} catch (Exception e) {
		}
	}
}
