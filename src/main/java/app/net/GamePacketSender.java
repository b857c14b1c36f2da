/*
 * Builds and sends game requests through one lazily created shared sender. Each method opens a
 * message with its opcode byte via startMessage, writes its fields to the message output, then
 * calls sendMessage. Write errors are swallowed, so the message still goes out with whatever was
 * written. cleanup drops the shared sender so the next obtain creates a new one.
 */
package app.net;

import java.io.IOException;

public final class GamePacketSender extends BaseSender {

	private static GamePacketSender instance;
	
	public static GamePacketSender obtain() {
		if (instance == null) {
			instance = new GamePacketSender();
		}
		return instance;
	}
	
	public final void sendRequestRooms() {
		startMessage((byte) 6);
		sendMessage();
	}
	
	public final void sendJoinTable(byte tableId) {
		startMessage((byte) 7);
		writeByteValue(tableId);
		sendMessage();
	}
	
	public final void sendCommand(byte tableId, byte seatId, int value) {
		startMessage((byte) 56);
		try {
			message.getOutput().writeByte(tableId);
			message.getOutput().writeByte(seatId);
			// writeByte keeps only the low eight bits of value, so 300 goes out as 44.
			message.getOutput().writeByte(value);
		} catch (Exception ex) {
		}
		sendMessage();
	}

	public final void sendChat(byte tableId, byte seatId, String text) {
		startMessage((byte) 8);
		try {
			message.getOutput().writeByte(tableId);
			message.getOutput().writeByte(seatId);
			message.getOutput().writeUTF(text);
		} catch (IOException ex) {

		}
		sendMessage();
	}
	
	public final void sendStartGame() {
		startMessage((byte) 28);
		sendMessage();
	}
	
	public final void sendExit() {
		startMessage((byte) -18);
		sendMessage();
	}
	
	public final void sendBytes(byte tableId, byte seatId, byte[] data) {
		startMessage((byte) 21);
		try {
			message.getOutput().writeByte(tableId);
			message.getOutput().writeByte(seatId);
			// The payload length also goes out through writeByte, so the count field holds only 0
			// to 255; the bytes follow one by one.
			message.getOutput().writeByte(data.length);
			for (int i = 0; i < data.length; i++) {
				message.getOutput().write(data[i]);
			}
		} catch (Exception ex) {
		}
		sendMessage();
	}
	
	public final void sendPair(byte tableId, byte seatId) {
		startMessage((byte) 49);
		try {
			message.getOutput().writeByte(tableId);
			message.getOutput().writeByte(seatId);
		} catch (Exception ex) {
		}
		sendMessage();
	}
	
	public final void sendMove(byte tableId, byte seatId) {
		startMessage((byte) 53);
		try {
			message.getOutput().writeByte(tableId);
			message.getOutput().writeByte(seatId);
		} catch (Exception ex) {
		}
		sendMessage();
	}

	public static void cleanup() {
		instance = null;
	}
}
